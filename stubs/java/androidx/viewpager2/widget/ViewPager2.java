// Stand-in for AndroidX ViewPager2: shows one adapter page at a time in a paging RecyclerView and reports page changes.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.pager.PageChangeCallback;

public class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    /** The registered page callbacks; b is the list. */
    public static final class Callbacks extends PageChangeCallback {
        public final ArrayList<Object> b = new ArrayList<>(3);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (Object cb : new ArrayList<>(b)) {
                ((PageChangeCallback) cb).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (Object cb : new ArrayList<>(b)) {
                ((PageChangeCallback) cb).onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (Object cb : new ArrayList<>(b)) {
                ((PageChangeCallback) cb).onPageScrollStateChanged(state);
            }
        }
    }

    public final Callbacks c = new Callbacks();
    /** User input enabled. */
    public boolean r = true;
    public final RecyclerView recyclerView;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private int orientation = ORIENTATION_HORIZONTAL;
    private int selected = -1;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.paging = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.pageListener = new RecyclerView.PageListener() {
            @Override
            public void onPageSettled(int page) {
                select(page);
            }

            private boolean dragged;
            private boolean moved;

            @Override
            public void onScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                    moved = false;
                } else if (state == RecyclerView.SCROLL_STATE_IDLE && dragged) {
                    dragged = false;
                    // A drag that moved nothing (at either end) still reports one scroll event.
                    if (!moved) {
                        c.onPageScrolled(recyclerView.currentPage, 0f, 0);
                    }
                }
                c.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                moved = true;
                c.onPageScrolled(page, offset, offsetPixels);
            }
        };
        addView(recyclerView);
    }

    private void select(int page) {
        if (page != selected) {
            selected = page;
            c.onPageSelected(page);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        selected = -1;
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return recyclerView.currentPage;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == recyclerView.currentPage && selected == item) {
            return;
        }
        recyclerView.setCurrentPage(item, smoothScroll);
    }

    /** setCurrentItem. */
    public void b(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** setCurrentItem (internal name). */
    public void c(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /**
     * No check on the limit here, unlike ViewPager2, which throws for values below 1 other than
     * OFFSCREEN_PAGE_LIMIT_DEFAULT.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        recyclerView.offscreenLimit = Math.max(1, limit);
        recyclerView.requestLayout();
    }

    public void setUserInputEnabled(boolean enabled) {
        r = enabled;
        recyclerView.userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return r;
    }

    /**
     * Only stores the value, so the RecyclerView stays horizontal, whereas ViewPager2 switches its
     * layout manager's orientation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recyclerView.layout(0, 0, r - l, b - t);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && selected != recyclerView.currentPage) {
            post(() -> {
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                    select(recyclerView.currentPage);
                }
            });
        }
    }
}
