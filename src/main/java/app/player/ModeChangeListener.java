/*
 * Delivers a boolean mode change to a PlayerListener: kind 0 reports shuffle mode, and any other
 * kind reports skip silence.
 */
package app.player;

import app.media.PlayerListener;
import app.util.ListenerEvent;

public final class ModeChangeListener implements ListenerEvent {
    public final int kind;
    public final boolean enabled;

    /**
     * The constructor takes enabled before kind, the reverse of the field order.
     */
    public ModeChangeListener(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        PlayerListener listener = (PlayerListener) obj;
        switch (kind) {
            case 0:
                listener.onShuffleModeEnabledChanged(enabled);
                return;
            default:
                listener.onSkipSilenceEnabledChanged(enabled);
                return;
        }
    }
}
