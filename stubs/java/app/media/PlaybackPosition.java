// Stand-in for media3 Player.PositionInfo: where playback was or is.
package app.media;

public class PlaybackPosition {
    public final long positionMs;

    public PlaybackPosition(Object windowUid, int mediaItemIndex, long positionMs) {
        this.positionMs = positionMs;
    }
}
