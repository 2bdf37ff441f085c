// Stand-in for AndroidX NestedScrollView: the framework ScrollView with its fling and scroller hooks.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    /** Scroller. */
    public final OverScroller d;

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new OverScroller(context);
    }

    /** fling. */
    public void k(int velocityY) {
        fling(velocityY);
    }

    public float getVerticalScrollFactorCompat() {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, value, true)) {
            return 64 * getResources().getDisplayMetrics().density;
        }
        return value.getDimension(getResources().getDisplayMetrics());
    }
}
