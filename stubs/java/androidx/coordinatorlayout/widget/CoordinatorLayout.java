// Stand-in for AndroidX CoordinatorLayout: a FrameLayout that stacks an app bar above its scrolling content and tells child behaviours of scrolls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import layout.CoordinatorParams;

public class CoordinatorLayout extends FrameLayout {
    /** Last insets. */
    public x0.q1_2 n;
    /** Draws the status bar background. */
    public boolean o;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by scrolling content inside: hands the scroll to the children's behaviours. */
    public void onChildScrolled(int dy) {
        // Every child behaviour gets the scroll, and only through direct calls; CoordinatorLayout
        // learns of scrolls through nested scrolling and passes them only to behaviours that
        // accepted them in onStartNestedScroll.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof CoordinatorParams) {
                CoordinatorParams lp = (CoordinatorParams) child.getLayoutParams();
                if (lp.behavior != null) {
                    lp.behavior.onNestedScroll(this, child, dy);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content below an app bar starts under it (like appbar_scrolling_view_behavior).
        int barBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout && child.getVisibility() != GONE) {
                barBottom = Math.max(barBottom, child.getBottom());
            }
        }
        if (barBottom == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean fillsHeight = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            // Any full-height child overlapping the bar moves below it, whatever its behaviour;
            // CoordinatorLayout offsets only children that have a scrolling-view behaviour.
            if (fillsHeight && child.getTop() < barBottom) {
                int h = (bottom - top) - barBottom - getPaddingBottom();
                child.measure(MeasureSpec.makeMeasureSpec(child.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
                child.layout(child.getLeft(), barBottom, child.getRight(), barBottom + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CoordinatorParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof FrameLayout.LayoutParams) {
            return new CoordinatorParams((FrameLayout.LayoutParams) lp);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new CoordinatorParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new CoordinatorParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CoordinatorParams;
    }
}
