/*
 * Click handler that shows one HTML text field of a list item in an alert dialog with tappable
 * links. Variant 0 shows details.description, 1 shows details.notes, and any other value shows
 * details.terms. Each branch returns without a dialog when the text is null or empty. Otherwise it
 * converts the HTML to a Spanned, sets that as the dialog message, shows the dialog, and attaches
 * a LinkMovementMethod to the message view. Any exception raised while building or showing the
 * dialog is caught and ignored, so the click then has no visible effect.
 */
package app.ui.list;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import text.HtmlUtils;

import app.ui.AlertDialogHandle;
import model.ItemDetails;

import dialogs.AlertDialogBuilder;
public final class LinkDialogClickListener implements View.OnClickListener {

    /**
     * Picks which text field onClick shows: 0, 1, or anything else for terms.
     */
    public final int variant;

    public final ListItemState item;

    public final Context context;

    public LinkDialogClickListener(ListItemState listItem, Context context, int variant) {
        this.variant = variant;
        this.item = listItem;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemDetails entry;
        AlertDialogHandle dialog;
        switch (this.variant) {
            case 0:
                Context context = this.context;
                // details is read outside the try, so item.details must be non-null or the click
                // throws.
                entry = this.item.details;
                // TextUtils.isEmpty is true for both null and "", so no dialog is built for
                // missing text.
                if (!TextUtils.isEmpty(entry.description)) {
                    try {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context, 0);
                        String str = entry.description;
                        if (str == null) {
                            str = "";
                        }
                        Spanned spanned = HtmlUtils.fromHtml(0, str);
                        builder.params.message = spanned;
                        dialog = builder.create();
                        dialog.show();
                        // The message view is looked up only after show(), and a null result is
                        // tolerated, so the dialog still appears without tappable links.
                        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                        if (textView != null) {
                            // Without a LinkMovementMethod, link spans from the HTML are drawn but
                            // do not respond to taps.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception unused) {
                    }
                }
                break;
            case 1:
                Context context2 = this.context;
                entry = this.item.details;
                // Same steps as variant 0, applied to the notes text.
                if (!TextUtils.isEmpty(entry.notes)) {
                    try {
                        AlertDialogBuilder builder2 = new AlertDialogBuilder(context2, 0);
                        String str2 = entry.notes;
                        if (str2 == null) {
                            str2 = "";
                        }
                        Spanned spanned2 = HtmlUtils.fromHtml(0, str2);
                        builder2.params.message = spanned2;
                        dialog = builder2.create();
                        dialog.show();
                        TextView textView2 = (TextView) dialog.findViewById(android.R.id.message);
                        if (textView2 != null) {
                            textView2.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception unused2) {
                    }
                }
                break;
            default:
                Context context3 = this.context;
                entry = this.item.details;
                // Same steps as variant 0, applied to the terms text; reached for every variant
                // other than 0 and 1.
                if (!TextUtils.isEmpty(entry.terms)) {
                    try {
                        AlertDialogBuilder builder3 = new AlertDialogBuilder(context3, 0);
                        String str3 = entry.terms;
                        if (str3 == null) {
                            str3 = "";
                        }
                        Spanned spanned3 = HtmlUtils.fromHtml(0, str3);
                        builder3.params.message = spanned3;
                        dialog = builder3.create();
                        dialog.show();
                        TextView textView3 = (TextView) dialog.findViewById(android.R.id.message);
                        if (textView3 != null) {
                            textView3.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    } catch (Exception unused3) {
                    }
                }
                break;
        }
    }
}
