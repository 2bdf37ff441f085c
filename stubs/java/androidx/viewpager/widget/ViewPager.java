// Stand-in for AndroidX ViewPager: shows the adapter's current page and moves between pages on swipes or calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.pager.BasePagerAdapter;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public BasePagerAdapter adapter;
    public int currentItem;
    public int scrollState;
    public final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final ArrayList<Object> items = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BasePagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pager = this;
        }
        currentItem = 0;
        populate();
    }

    public BasePagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored, and no onPageScrolled or scroll-state calls are made, whereas
     * ViewPager animates and reports both.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
    }

    /**
     * Ignores the limit, unlike ViewPager, which clamps it to at least one and repopulates;
     * populate here always instantiates every page.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    /** populate: makes sure every page exists and only the current one is shown. */
    public void p() {
        populate();
    }

    public void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        while (items.size() < count) {
            items.add(adapter.instantiateItem(this, items.size()));
        }
        while (items.size() > count) {
            adapter.destroyItem(items.remove(items.size() - 1));
        }
        if (currentItem >= 0 && currentItem < items.size()) {
            adapter.setPrimaryItem(items.get(currentItem));
        }
        adapter.finishUpdate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = -1;
            for (int k = 0; k < items.size(); k++) {
                if (adapter.isViewFromObject(child, items.get(k))) {
                    position = k;
                    break;
                }
            }
            child.setVisibility(position == currentItem ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        post(this::populate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            return Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2;
        }
        return false;
    }

    /**
     * Only the net travel on release counts: more than a fifth of the width flips one page, and
     * pages never follow the finger as in ViewPager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 5f) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1), true);
            }
        }
        return true;
    }
}
