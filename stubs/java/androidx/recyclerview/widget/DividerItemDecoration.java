// Stand-in for AndroidX DividerItemDecoration: a thin line under each item of a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends t0_2 {
    public final int orientation;
    public Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // Without a theme listDivider, this stub draws a light gray line at least one pixel thick;
        // the library instead logs a warning and adds neither an offset nor a divider.
        if (divider == null) {
            divider = new ColorDrawable(Color.LTGRAY);
        }
    }

    private int size() {
        int s = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            }
            divider.draw(canvas);
        }
    }
}
