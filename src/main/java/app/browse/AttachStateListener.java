package app.browse;

import android.view.View;

/**
 * Asks for the window insets again when a view of the post page (0 the status-bar spacer, 1 the
 * buttons bar, 2 the top preview) is attached, so its insets listener sizes it.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;

    public AttachStateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
