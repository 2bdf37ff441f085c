// Stand-in for media3's MediaMetricsListener: the counters and pending error the player events update.
package analytics;

import common.PlaybackException;

public class MetricsListener {
    public PlaybackException pendingPlayerError;
    public int droppedFrames;
    public int playedFrames;
}
