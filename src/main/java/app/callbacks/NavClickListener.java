package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.listeners.PostClickListener;
import j.j_2;
import se.fenvefen.tws.LoginActivity;

/**
 * Modes 0 and 1 both forward to handleClick, so the context must be a PostClickListener for them.
 * Mode 2 and any other mode open LoginActivity.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final j_2 context;

    public NavClickListener(final j_2 context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        final int mode = this.mode;
        final Context context = this.context;
        switch(mode) {
            case 0: {
                ((PostClickListener)context).handleClick();
                break;
            }
            case 1: {
                ((PostClickListener)context).handleClick();
                break;
            }
            case 2: {
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            }
            default: {
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            }
        }
    }
}
