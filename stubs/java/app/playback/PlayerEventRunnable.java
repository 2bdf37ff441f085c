// Stand-in for the analytics bandwidth-estimate event (event time, bytes/time figures).
package app.playback;

import app.analytics.MediaPeriodHolder;
import app.util.ListenerEvent;

public final class PlayerEventRunnable implements ListenerEvent {
    public final MediaPeriodHolder eventTime;
    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;
    public final long bitrateEstimate;

    public PlayerEventRunnable(MediaPeriodHolder eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.eventTime = eventTime;
        this.totalLoadTimeMs = totalLoadTimeMs;
        this.totalBytesLoaded = totalBytesLoaded;
        this.bitrateEstimate = bitrateEstimate;
    }

    @Override
    public void invoke(Object listener) {
    }
}
