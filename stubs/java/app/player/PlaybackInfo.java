// Stand-in for media3 PlaybackInfo: the playback state snapshot (timeline, period, positions).
package app.player;

import app.media.Timeline;
import app.source.MediaItem;

/**
 * empty() makes a new period uid on each call, where media3 reuses one placeholder.
 */
public class PlaybackInfo {
    public final Timeline timeline;
    public final MediaItem periodId;
    public final long requestedContentPositionUs;
    public final long positionUs;
    public final int playbackState;

    public PlaybackInfo(Timeline timeline, MediaItem periodId, long requestedContentPositionUs, long positionUs, int playbackState) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.positionUs = positionUs;
        this.playbackState = playbackState;
    }

    public static PlaybackInfo empty() {
        return new PlaybackInfo(Timeline.EMPTY, new MediaItem(new Object(), -1), -9223372036854775807L, 0L, 1);
    }
}
