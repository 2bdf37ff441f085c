// Stand-in for AndroidX ViewCompat/WindowCompat insets-controller lookup (short name).
package x0;

import android.view.View;
import android.view.WindowInsetsController;

public final class m0 {
    private m0() {
    }

    /** The view's window insets controller, or null when it has none. */
    public static v1_2 h(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new v1_2(controller);
    }
}
