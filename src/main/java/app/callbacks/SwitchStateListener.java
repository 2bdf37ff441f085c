/*
 * Checked-change listener with two modes. Mode 0 enables LauncherActivity's start button exactly
 * while the switch is checked. Any other mode treats the target as a Chip and forwards the event
 * to the listener held in the Chip's field i.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import se.fenvefen.tws.LauncherActivity;

public final class SwitchStateListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SwitchStateListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((LauncherActivity) obj).startButton.setEnabled(z);
                return;
            default:
                Chip chip = (Chip) obj;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                // A Chip with no listener in i ignores the change.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                return;
        }
    }
}
