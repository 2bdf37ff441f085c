/*
 * Mirrors the PIN length in four dots. beforeTextChanged stores the old length, and
 * afterTextChanged compares it with the new one to tell a typed digit from a deletion.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import se.fenvefen.tws.PinCodeActivity;
import se.fenvefen.tws.store.R;

public final class PinTextWatcher implements TextWatcher {
    /**
     * Length before the current edit; it starts at 0 for an empty field.
     */
    public int previousLength;
    public final PinCodeActivity activity;

    public PinTextWatcher(PinCodeActivity activity) {
        this.activity = activity;
        this.previousLength = 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Positive when a digit was typed, negative when one was deleted
        int i = editable.length() - this.previousLength;
        int length = editable.length();
        PinCodeActivity pinCodeActivity = this.activity;
        int drawable;
        // After a one-character change, a new length n fills dot n when typing and empties dot n+1
        // when deleting: going from 2 to 3 fills dot 3, and from 4 to 3 empties dot 4. Larger
        // jumps at lengths 1 to 3, such as a paste, leave the dots alone.
        switch (length) {
            case 1:
                drawable = R.drawable.circle_filled;
                if (i == 1) {
                    // The wrong-PIN message hides as soon as the first digit of a new attempt is
                    // typed.
                    pinCodeActivity.wrongPinText.setVisibility(View.INVISIBLE);
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot1, drawable, false);
                    return;
                } else if (i == -1) {
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot2, R.drawable.circle, false);
                    return;
                }
                return;
            case 2:
                drawable = R.drawable.circle_filled;
                if (i == 1) {
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot2, drawable, false);
                    return;
                } else if (i == -1) {
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot3, R.drawable.circle, false);
                    return;
                }
                return;
            case 3:
                drawable = R.drawable.circle_filled;
                if (i == 1) {
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot3, drawable, false);
                    return;
                } else if (i == -1) {
                    pinCodeActivity.animatePinDot(pinCodeActivity.pinDot4, R.drawable.circle, false);
                    return;
                }
                return;
            case 4:
                drawable = R.drawable.circle_filled;
                // The fourth digit fills the last dot with the final flag set and disables the
                // field, so no fifth digit can be entered.
                pinCodeActivity.animatePinDot(pinCodeActivity.pinDot4, drawable, true);
                pinCodeActivity.pinInput.setEnabled(false);
                return;
            default:
                // Length 0, and any length above 4, empties the first dot; deleting the only digit
                // lands here.
                drawable = R.drawable.circle;
                pinCodeActivity.animatePinDot(pinCodeActivity.pinDot1, drawable, false);
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.previousLength = charSequence.length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
