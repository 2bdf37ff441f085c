/*
 * Connects a callback base type to the PIN screen: o() continues past the lock, and n() shows the
 * error text as a short toast except for codes 13 and 10, which pass silently.
 */
package app.callbacks;

import android.widget.Toast;

import java.util.Objects;

import se.fenvefen.tws.PinCodeActivity;

public final class PinBiometricCallback extends com.bumptech.glide.e_2 {
    public final PinCodeActivity activity;

    public PinBiometricCallback(PinCodeActivity pinCodeActivity) {
        this.activity = pinCodeActivity;
    }

    @Override
    public final void o() {
        activity.navigateAfterUnlock();
    }

    @Override
    public final void n(int i, CharSequence charSequence) {
        Objects.toString(charSequence);
        if (i != 13 && i != 10) {
            Toast.makeText(activity.getApplicationContext(), "Authentication error: " + charSequence, Toast.LENGTH_SHORT).show();
        }
    }
}
