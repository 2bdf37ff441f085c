/*
 * Carries one int value that is either returned by apply, whatever its input, or delivered by
 * invoke according to mode. Mode 0 delivers it as a repeat mode to a PlayerListener, mode 1 as an
 * audio session id, and any other mode delivers it to a MetricsListener.
 */
package app.player;

import app.analytics.MediaPeriodHolder;
import app.analytics.MetricsListener;
import app.functions.Mapper;
import app.media.PlaybackPosition;
import app.media.PlayerListener;
import app.util.ListenerEvent;

public final class ValueListener implements ListenerEvent, Mapper {
    public final int mode;
    public final int value;

    public ValueListener(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // app.functions.Mapper
    public final Object apply(Object obj) {
        Integer input = (Integer) obj;
        return Integer.valueOf(this.value);
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int mode = this.mode;
        int value = this.value;
        switch (mode) {
            case 0:
                ((PlayerListener) obj).onRepeatModeChanged(value);
                return;
            case 1:
                ((PlayerListener) obj).onAudioSessionIdChanged(value);
                return;
            default:
                MetricsListener metricsListener = (MetricsListener) obj;
                // A value of 1 also marks a pending seek. Every value is stored as the
                // discontinuity reason, and pendingSeek is never cleared here.
                if (value == 1) {
                    metricsListener.pendingSeek = true;
                }
                metricsListener.discontinuityReason = value;
                return;
        }
    }

    public ValueListener(MediaPeriodHolder mediaPeriodHolder, int value, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        // Mode 3 sends invoke to its default branch, so this instance expects a MetricsListener.
        this.mode = 3;
        this.value = value;
    }
}
