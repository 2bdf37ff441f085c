// Stand-in for AndroidX WindowInsetsControllerCompat.Impl (hides/shows system bars) and two Kotlin collection helpers (toList, toSet).
package android.support.v4.media.session;

import android.view.WindowInsetsController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class a_2 {
    public final WindowInsetsController controller;

    public a_2(WindowInsetsController controller) {
        this.controller = controller;
    }

    /** Hidden bars come back with a swipe. */
    public void z() {
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /** Hides the given system bar types. */
    public void r(int types) {
        if (controller != null) {
            controller.hide(types);
        }
    }

    /** Shows the given system bar types. */
    public void B(int types) {
        if (controller != null) {
            controller.show(types);
        }
    }

    public static List C(Iterable items) {
        final ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static Set D(Collection items) {
        return new LinkedHashSet(items);
    }
}
