package insets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import se.fenvefen.tws.WebViewActivity;
import x0.o_2;
import x0.q1_2;

/**
 * Kinds 1, 2 and 6 are window-insets listeners of the post viewer: 1 keeps the buttons bar above
 * the navigation bar, 2 makes the status-bar spacer as tall as the status bar and 6 keeps the
 * loading layout clear of both bars. Kind 7 answers the site-check dialog of the grid: OK opens
 * the site in the in-app browser so its check can be passed, "later" (proceed) leaves it.
 */
public final class AuthHelper implements o_2, DialogInterface.OnClickListener {
    public final int kind;

    public AuthHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public q1_2 n(View view, q1_2 insets) {
        final o0.b_2 bars = insets.a.f(647);
        switch (this.kind) {
            case 1:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.d);
                break;
            case 2:
                view.getLayoutParams().height = bars.b;
                view.requestLayout();
                break;
            default:
                view.setPadding(view.getPaddingLeft(), bars.b, view.getPaddingRight(), bars.d);
        }
        return insets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = ((Dialog) dialog).getContext();
        context.startActivity(new Intent(context, WebViewActivity.class));
    }

    public void proceed() {
    }
}
