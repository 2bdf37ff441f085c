// Stand-in for a posted view task (kind 1): shows the soft keyboard for the focused view.
package ei;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class w_2 implements Runnable {
    public final int kind;
    public final Object target;

    public w_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            View view = (View) target;
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }
}
