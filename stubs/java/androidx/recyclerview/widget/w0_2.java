// Stand-in for AndroidX RecyclerView.LayoutManager: the geometry (columns, orientation) a RecyclerView lays its items out by.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class w0_2 {
    public RecyclerView recyclerView;
    /** Width. */
    public int n;
    /** Height. */
    public int o;

    /** Position of an item view in its adapter. */
    public static int G(View view) {
        if (view.getParent() instanceof RecyclerView) {
            p1_2 holder = ((RecyclerView) view.getParent()).holderFor(view);
            return holder == null ? -1 : holder.position;
        }
        return -1;
    }

    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    public int getSpanCount() {
        return 1;
    }

    /** Number of item views laid out. */
    public int v() {
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    public int getChildCount() {
        return v();
    }

    public View getChildAt(int index) {
        return recyclerView == null ? null : recyclerView.getChildAt(index);
    }

    public int C() {
        return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
    }

    public int D() {
        return recyclerView == null ? 0 : recyclerView.getPaddingTop();
    }

    public int E() {
        return recyclerView == null ? 0 : recyclerView.getPaddingRight();
    }

    public int F() {
        return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
