// Stand-in for AndroidX ViewCompat: window-insets listeners on framework views, and its shared view maps.
package x0;

import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class d0_2 {
    public static final WeakHashMap<Object, Object> animatorMap = new WeakHashMap<>();
    /** The same map under the names other callers read. */
    public static final WeakHashMap<Object, Object> viewMap = animatorMap;
    public static final WeakHashMap<Object, Object> registry = animatorMap;

    private d0_2() {
    }

    /** setOnApplyWindowInsetsListener. */
    public static void k(View view, o_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            q1_2 result = listener.n(v, new q1_2(insets));
            // A null result gives WindowInsets.CONSUMED here; AndroidX calls toWindowInsets on the
            // listener's result, so a null result would throw there.
            return result == null || result.insets == null ? WindowInsets.CONSUMED : result.insets;
        });
        view.requestApplyInsets();
    }

    public static void setOnApplyWindowInsetsListener(View view, o_2 listener) {
        k(view, listener);
    }

    public static void attach(View view, o_2 listener) {
        k(view, listener);
    }

    public static q1_2 onApplyWindowInsets(View view, q1_2 insets) {
        if (insets.insets == null) {
            return insets;
        }
        return new q1_2(view.onApplyWindowInsets(insets.insets));
    }

    public static q1_2 dispatchApplyWindowInsets(View view, q1_2 insets) {
        if (insets.insets == null) {
            return insets;
        }
        return new q1_2(view.dispatchApplyWindowInsets(insets.insets));
    }
}
