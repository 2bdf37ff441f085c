// Stand-in for AndroidX Toolbar: the framework Toolbar, with the internal hooks its callers read.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar {
    public static class MenuHost {
        public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();
    }

    public final ActionMenuView a;
    public final MenuHost G = new MenuHost();
    /** Menu item click callback. */
    public Object I;
    public ActionMenuView.MenuCallback O;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new ActionMenuView(context);
        a.A = new h9.a_2(this);
    }

    /** Shows the overflow menu. */
    public void u() {
        showOverflowMenu();
    }
}
