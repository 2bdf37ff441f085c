// Stand-in for AndroidX AppCompat AlertDialog.Builder: collects the parameters and builds a framework AlertDialog.
package ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.AlertDialogHandle;
import j.DialogParams;

public class DialogBuilder {
    public final DialogParams params;
    /** Params under the short name. */
    public final DialogParams a;
    public final int theme;

    public DialogBuilder(Context context, int theme) {
        this.params = new DialogParams(context);
        this.a = this.params;
        // The theme is only stored, never applied, whereas AppCompat's Builder resolves it and
        // wraps the context in it so the dialog is styled by that theme.
        this.theme = theme;
    }

    public Context getContext() {
        return params.context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setTitle(int titleId) {
        return setTitle(params.context.getText(titleId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        return setMessage(params.context.getText(messageId));
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(params.context.getText(textId), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(textId), listener);
    }

    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralButtonText = text;
        params.neutralButtonListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        return setNeutralButton(params.context.getText(textId), listener);
    }

    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.itemsListener = listener;
        return this;
    }

    public DialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) {
        return setItems(params.context.getResources().getTextArray(itemsId), listener);
    }

    /** setItems. */
    public DialogBuilder b(int itemsId, DialogInterface.OnClickListener listener) {
        return setItems(itemsId, listener);
    }

    /** setNegativeButton. */
    public DialogBuilder d(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** setPositiveButton. */
    public DialogBuilder f(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.onCancelListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        params.onDismissListener = listener;
        return this;
    }

    public AlertDialogHandle create() {
        // Builds a framework android.app.AlertDialog rather than AppCompat's own AlertDialog, so
        // AppCompat's alert layout and theming are not used.
        AlertDialog.Builder b = new AlertDialog.Builder(params.context);
        if (params.title != null) {
            b.setTitle(params.title);
        }
        CharSequence message = params.message != null ? params.message : params.g;
        if (message != null) {
            b.setMessage(message);
        }
        if (params.view != null) {
            b.setView(params.view);
        }
        if (params.items != null) {
            b.setItems(params.items, params.itemsListener);
        }
        if (params.positiveButtonText != null) {
            b.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            b.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.neutralButtonText != null) {
            b.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        }
        b.setCancelable(params.cancelable && params.n);
        if (params.onCancelListener != null) {
            b.setOnCancelListener(params.onCancelListener);
        }
        if (params.onDismissListener != null) {
            b.setOnDismissListener(params.onDismissListener);
        }
        return new AlertDialogHandle(b.create());
    }

    public AlertDialogHandle show() {
        AlertDialogHandle dialog = create();
        dialog.show();
        return dialog;
    }

    /** show. */
    public AlertDialogHandle g() {
        return show();
    }
}
