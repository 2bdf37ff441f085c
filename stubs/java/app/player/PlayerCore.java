// Stand-in for media3 ExoPlayerImpl's internal state: pending operation acks, playback info, playlist holders, analytics and video output.
package app.player;

import android.view.Surface;

import app.analytics.Player;
import app.media.Period;

import java.util.ArrayList;
import java.util.List;

/**
 * updatePlaybackInfo only stores the info, ignoring its other arguments and telling no listener,
 * and setVideoOutput ignores its output, unlike media3.
 */
public class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackInfo playbackInfo = PlaybackInfo.empty();
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final Period period = new Period();
    /** The analytics collector (`analytics` is the same under its other name). */
    public final Player player = new Player();
    public final Player analytics = player;
    public final g2.ListenerSet<Object> listeners = new g2.ListenerSet<>();
    public media.VideoSize videoSize = media.VideoSize.UNKNOWN;
    public media.AudioOffloadSupport audioOffloadSupport;
    public common.MediaMetadata mediaMetadata;

    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityWindowStartPositionUs,
                                   int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = info;
    }

    public void setVideoOutput(Object output) {
    }

    public void setVideoSurface(Surface surface) {
        setVideoOutput(surface);
    }
}
