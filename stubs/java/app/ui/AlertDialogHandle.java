// Stand-in for AndroidX AppCompat AlertDialog: a handle on the framework AlertDialog the builder made.
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Wraps a framework dialog, unlike AppCompat's AlertDialog, which is itself a Dialog subclass.
 */
public class AlertDialogHandle implements DialogInterface {
    public final AlertDialog dialog;

    public AlertDialogHandle(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public <T extends android.view.View> T findViewById(int id) {
        return dialog.findViewById(id);
    }

    public Button getButton(int which) {
        return dialog.getButton(which);
    }
}
