// Stand-in for AndroidX LinearLayoutManager: one item per row (or per page when horizontal), with visible-item queries.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager extends w0_2 {
    /** Orientation. */
    public int p;

    public LinearLayoutManager(int orientation) {
        this.p = orientation;
    }

    @Override
    public int getOrientation() {
        return p;
    }

    public int findFirstVisibleItemPosition() {
        View child = R0(0, v(), false, true);
        return child == null ? -1 : G(child);
    }

    public int P0() {
        return findFirstVisibleItemPosition();
    }

    /** findOneVisibleChild: the first child from fromIndex towards toIndex that is (completely) in view. */
    public View R0(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (recyclerView == null) {
            return null;
        }
        int step = toIndex > fromIndex ? 1 : -1;
        // Unlike the library, which checks only along the orientation inside the padding, this
        // stub tests each child's raw bounds against the whole scrolled viewport on both axes.
        Rect visible = new Rect(recyclerView.getScrollX(), recyclerView.getScrollY(),
                recyclerView.getScrollX() + recyclerView.getWidth(), recyclerView.getScrollY() + recyclerView.getHeight());
        View partial = null;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            Rect r = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (visible.contains(r)) {
                return child;
            }
            if (!completelyVisible && Rect.intersects(visible, r)) {
                return child;
            }
            if (acceptPartiallyVisible && partial == null && Rect.intersects(visible, r)) {
                partial = child;
            }
        }
        return partial;
    }
}
