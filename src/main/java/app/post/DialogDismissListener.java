/*
 * Turns a dialog dismissal into a click on the wrapped DialogClickListener, passing which 0 every
 * time.
 */
package app.post;

import android.content.DialogInterface;

import app.callbacks.DialogClickListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public final DialogClickListener listener;

    public DialogDismissListener(DialogClickListener dialogActionHandler)
    {
        this.listener = dialogActionHandler;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        listener.onClick(dialogInterface, 0);
    }
}
