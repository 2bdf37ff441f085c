// Stand-in for AndroidX SoftwareKeyboardControllerCompat impl: the view or insets controller it acts on.
package x0;

import android.view.View;
import android.view.WindowInsetsController;

public final class v_2 {
    public final int kind;
    public View d;
    public WindowInsetsController e;

    public v_2(View view, int kind) {
        this.kind = kind;
        this.d = view;
    }
}
