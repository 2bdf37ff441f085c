// Stand-in for AndroidX GridLayoutManager: items in rows of spanCount equal columns.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;

    public GridLayoutManager(int spanCount) {
        super(RecyclerView.VERTICAL);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }
}
