// Stand-in for Crashlytics event metadata: custom keys, timestamp in seconds and session id.
package reporting;

import java.util.Map;

public final class EventMetadata {
    public final Map keys;
    public final long timestampSeconds;
    public final String sessionId;

    public EventMetadata(Map keys, long timestampSeconds, String sessionId) {
        this.keys = keys;
        this.timestampSeconds = timestampSeconds;
        this.sessionId = sessionId;
    }
}
