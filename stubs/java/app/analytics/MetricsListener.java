// Stand-in for media3's MediaMetricsListener: the platform playback session it reports to.
package app.analytics;

import android.media.metrics.PlaybackSession;

public class MetricsListener {
    public final PlaybackSession playbackSession;
    public boolean pendingSeek;
    public int discontinuityReason;

    public MetricsListener(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
