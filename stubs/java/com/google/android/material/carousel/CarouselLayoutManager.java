// Stand-in for Material CarouselLayoutManager: a horizontal (or vertical) list layout with its keyline state q.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import layout.OrientationHelper;

public class CarouselLayoutManager extends LinearLayoutManager {
    /** Keyline state: the axis bounds the keylines are drawn between. */
    public final class Keylines {
        public int l() {
            return q.h();
        }

        public int f() {
            return q.f();
        }

        public int h() {
            return orientationHelper.h();
        }

        public int i() {
            return orientationHelper.i();
        }
    }

    public OrientationHelper orientationHelper;
    public final Keylines q = new Keylines();

    public CarouselLayoutManager() {
        super(RecyclerView.HORIZONTAL);
    }

    /** True when vertical. */
    public boolean F0() {
        return p == RecyclerView.VERTICAL;
    }

    /** True when horizontal. */
    public boolean G0() {
        return p == RecyclerView.HORIZONTAL;
    }

    /** Refreshes the keylines after the items changed. */
    public void p0() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
