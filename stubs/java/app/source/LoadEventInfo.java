// Stand-in for media3 LoadEventInfo: one load's data spec and timing.
package app.source;

import android.net.Uri;

public class LoadEventInfo {
    public final Uri uri;

    public LoadEventInfo(long loadTaskId, Uri uri, long elapsedRealtimeMs, long bytesLoaded) {
        this.uri = uri;
    }
}
