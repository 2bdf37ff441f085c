// Stand-in for AndroidX RecyclerView.ItemDecoration: offsets around items and drawing over the list.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class t0_2 {
    /** getItemOffsets. */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
    }

    /** onDraw: drawn below the items. */
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }

    /** onDrawOver: drawn above the items. */
    public void c(Canvas canvas, RecyclerView parent) {
    }
}
