// Stand-in for Material MaterialAlertDialogBuilder: the dialog builder under the names and short names its callers use.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.AlertDialogHandle;
import ui.DialogBuilder;

public class AlertDialogBuilder extends DialogBuilder {
    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        super.setItems(items, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    /** setTitle. */
    public AlertDialogBuilder o(CharSequence title) {
        return setTitle(title);
    }

    /** setPositiveButton. */
    public AlertDialogBuilder m(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    /** setNegativeButton. */
    public AlertDialogBuilder j(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    /**
     * MaterialAlertDialogBuilder has no such method; this one sets the positive button.
     */
    public AlertDialogBuilder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /**
     * Also absent from Material's builder; it sets the negative button.
     */
    public AlertDialogBuilder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /**
     * Absent from Material's builder too; like setConfirmButton, it sets the positive button, not
     * a button of its own.
     */
    public AlertDialogBuilder setDismissButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    @Override
    public AlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) {
        super.setItems(itemsId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder b(int itemsId, DialogInterface.OnClickListener listener) {
        return setItems(itemsId, listener);
    }

    @Override
    public AlertDialogBuilder d(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    @Override
    public AlertDialogBuilder f(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** setNegativeButton. */
    public AlertDialogBuilder k(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** setPositiveButton. */
    public AlertDialogBuilder n(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }
}
