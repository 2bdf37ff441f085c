// Stand-in for media3 MediaLoadData: what kind of media a load was for.
package app.source;

public class MediaLoadData {
    public MediaLoadData(int dataType, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
    }
}
