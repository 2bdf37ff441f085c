// Stand-in for media3 LoadEventInfo: one load's data spec and timing.
package app.source;

import android.net.Uri;

public class LoadEventInfo {
    public final long loadTaskId;
    public final Uri uri;
    public final long elapsedRealtimeMs;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, Uri uri, long elapsedRealtimeMs, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.bytesLoaded = bytesLoaded;
    }
}
