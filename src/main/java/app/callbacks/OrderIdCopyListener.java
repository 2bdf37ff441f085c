package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import se.fenvefen.tws.DonateActivity;
import ui.Toaster;

/**
 * "Copy order-id" button of the purchase dialogs (kind 0: purchase complete, 1: store error):
 * puts the order id or token on the clipboard.
 */
public final class OrderIdCopyListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DonateActivity activity;
    public final String orderId;

    public OrderIdCopyListener(DonateActivity activity, String orderId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("order-id", this.orderId));
        }
        Toaster.get(this.activity).show("Order ID copied", false);
    }
}
