/*
 * Handles two clicks on the PIN screen, chosen by type: type 0 opens the biometric prompt, and any
 * other type opens a forgotten-PIN dialog. The dialog holds a single-line text field. Its Done
 * button hands that field and an ActionContext of type 15 to ActionDialogListener type 6, while
 * Cancel has no listener.
 */
package app.callbacks;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import dialogs.AlertDialogBuilder;
import actions.ActionContext;
import se.fenvefen.tws.PinCodeActivity;
import se.fenvefen.tws.store.R;

public final class PinClickListener implements View.OnClickListener {
    public final PinCodeActivity activity;
    public final int type;

    public PinClickListener(PinCodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = type;
        PinCodeActivity pinCodeActivity = activity;
        switch (i) {
            case 0:
                pinCodeActivity.showBiometricPrompt();
                return;
            default:
                ActionContext actionContext = new ActionContext(pinCodeActivity, 15);
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(pinCodeActivity, 0).setTitle(pinCodeActivity.getString(R.string.pin_forgot_dialog_title));
                alertDialog.params.message = pinCodeActivity.getString(R.string.pin_forgot_dialog_message);
                // A new field is built on each click and given both to the dialog and to its Done
                // listener, so each dialog reads its own input.
                EditText forgotPinInput = new EditText(pinCodeActivity);
                forgotPinInput.setInputType(InputType.TYPE_CLASS_TEXT);
                forgotPinInput.setMaxLines(1);
                forgotPinInput.setHint(pinCodeActivity.getString(R.string.pin_forgot_dialog_hint));
                alertDialog.setView(forgotPinInput);
                alertDialog.setPositiveButton(pinCodeActivity.getString(R.string.done), new ActionDialogListener(6, actionContext, forgotPinInput));
                alertDialog.setNegativeButton(pinCodeActivity.getString(R.string.cancel), null);
                alertDialog.show();
                return;
        }
    }
}
