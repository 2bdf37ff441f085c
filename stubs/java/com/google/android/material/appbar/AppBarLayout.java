// Stand-in for Material AppBarLayout: a vertical LinearLayout at the top of a coordinator (it does not collapse).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    public final ArrayList<ka.d_2> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** addOnOffsetChangedListener. */
    public void a(ka.d_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The bar never scrolls away here. */
    public int getTotalScrollRange() {
        return 0;
    }
}
