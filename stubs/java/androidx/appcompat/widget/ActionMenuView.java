// Stand-in for AndroidX ActionMenuView: a row for a toolbar's action items, with the hooks its callers read.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public static class MenuCallback {
        public void l(Object menu) {
        }
    }

    public static class Presenter {
        public boolean m() {
            return false;
        }
    }

    /** Item click listener. */
    public Object A;
    /** Menu-builder callback. */
    public MenuCallback v;
    public Presenter t;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
