package app.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import listeners.PostClickListener;
import base.BaseActivity;
import se.fenvefen.tws.PostActivity;

/**
 * Modes 0 and 1 both close the info panel, so the context must be a PostClickListener for them.
 * Modes 2 and 5 (left edge) page back and any other mode forward, as PostActivity's left and
 * right keys do.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity context;

    public NavClickListener(final BaseActivity context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        final int mode = this.mode;
        final Context context = this.context;
        switch(mode) {
            case 0: {
                ((PostClickListener)context).hidePostInfo();
                break;
            }
            case 1: {
                ((PostClickListener)context).hidePostInfo();
                break;
            }
            case 2:
            case 5: {
                ((PostActivity) context).onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, null);
                break;
            }
            default: {
                ((PostActivity) context).onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                break;
            }
        }
    }
}
