// Stand-in for Crashlytics event metadata: custom keys, timestamp in seconds and session id.
package reporting;

import java.util.Map;

public final class EventMetadata {
    public EventMetadata(Map keys, long timestampSeconds, String sessionId) {
    }
}
