/*
 * Performs PIN screen steps chosen by type. Type 0 shows the soft keyboard for the PIN field, type
 * 1 reposts type 2 to the UI thread so the check can start from any thread, and other types
 * compare the typed PIN with the stored one.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import se.fenvefen.tws.PinCodeActivity;

public final class PinCheckRunnable implements Runnable {
    public final PinCodeActivity activity;
    public final int type;

    public PinCheckRunnable(PinCodeActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = type;
        PinCodeActivity pinCodeActivity = activity;
        switch (i) {
            case 0:
                InputMethodManager inputMethodManager = (InputMethodManager) pinCodeActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // No keyboard is requested when the input method service is unavailable.
                    inputMethodManager.showSoftInput(pinCodeActivity.pinInput, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            case 1:
                pinCodeActivity.runOnUiThread(new PinCheckRunnable(pinCodeActivity, 2));
                return;
            default:
                pinCodeActivity.setLoadingState(true);
                int enteredPin = -1;
                // Both PINs are compared as ints, so typed "0042" parses to 42 and matches a
                // stored 42.
                int storedPin = pinCodeActivity.settings.getPrefs().getInt("pin", -1);
                try {
                    enteredPin = Integer.parseInt(pinCodeActivity.pinInput.getText().toString());
                } catch (NumberFormatException e) {
                    // Non-numeric text is reported and logged, and the entered value stays -1.
                    com.bumptech.glide.f_2.v(e);
                    e.printStackTrace();
                }
                if (storedPin == enteredPin) {
                    pinCodeActivity.navigateAfterUnlock();
                } else {
                    // After a wrong PIN the loading state is cleared so another attempt can be
                    // made, and the forgotten-PIN link appears only when the settings hold
                    // credentials.
                    pinCodeActivity.wrongPinText.setVisibility(View.VISIBLE);
                    pinCodeActivity.setLoadingState(false);

                    if (pinCodeActivity.settings.hasCredentials()) {
                        pinCodeActivity.forgotPinText.setVisibility(View.VISIBLE);
                    }
                }
                return;
        }
    }
}
