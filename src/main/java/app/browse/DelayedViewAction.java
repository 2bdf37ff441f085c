/*
 * Runnable that applies one deferred action to a view, picked by kind: 0 makes it fully opaque, 1
 * asks the InputMethodManager to show the soft keyboard for it with flags 0, and any other value
 * shows it with SHOW_IMPLICIT (1), getting the manager through l0.c_2.getSystemService.
 */
package app.browse;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DelayedViewAction implements Runnable {
    public final int kind;
    public final View view;

    public DelayedViewAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                view = this.view;
                view.setAlpha(1.0F);
                break;
            case 1:
                view = this.view;
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                break;
            default:
                view = this.view;
                l0.c_2.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
