// Stand-in for media3 Player.PositionInfo: where playback was or is.
package app.media;

public class PlaybackPosition {
    public final Object windowUid;
    public final int mediaItemIndex;
    public final long positionMs;

    public PlaybackPosition(Object windowUid, int mediaItemIndex, long positionMs) {
        this.windowUid = windowUid;
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }
}
