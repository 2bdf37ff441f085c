// Stand-in for the analytics bandwidth-estimate event (event time, bytes/time figures).
package app.playback;

import app.analytics.MediaPeriodHolder;
import app.util.ListenerEvent;

public final class PlayerEventRunnable implements ListenerEvent {
    public PlayerEventRunnable(MediaPeriodHolder eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
    }

    @Override
    public void invoke(Object listener) {
    }
}
