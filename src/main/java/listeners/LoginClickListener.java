/*
 * Starts LoginActivity from the context given at construction, whatever view is clicked.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import se.fenvefen.tws.LoginActivity;

/**
 * The "login" action of a forbidden-request notice: opens the login screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public LoginClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // An explicit intent, so the login screen opens inside this app.
        this.context.startActivity(new Intent(this.context, LoginActivity.class));
    }
}
