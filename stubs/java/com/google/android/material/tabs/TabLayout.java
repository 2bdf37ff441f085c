// Stand-in for Material TabLayout: a row of tabs; selecting one (or following a ViewPager) marks it and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;
import app.tabs.TabHandle;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(TabHandle tab);

        default void onTabUnselected(TabHandle tab) {
        }

        default void onTabReselected(TabHandle tab) {
        }
    }

    public final ArrayList<TabHandle> tabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    public TabHandle selected;
    public ViewPager viewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabHandle newTab() {
        TabHandle tab = new TabHandle();
        tab.parent = this;
        return tab;
    }

    public void addTab(TabHandle tab) {
        tab.parent = this;
        tab.position = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        view.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        view.setText(tab.text);
        view.setClickable(true);
        view.setOnClickListener(v -> g(tab, true));
        tab.view = view;
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) {
            g(tab, true);
        }
    }

    public TabHandle getTab(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** selectTab. */
    public void g(TabHandle tab, boolean updateIndicator) {
        TabHandle previous = selected;
        selected = tab;
        for (TabHandle t : tabs) {
            if (t.view != null) {
                t.view.setTypeface(t == tab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                t.view.setSelected(t == tab);
            }
        }
        // Each listener gets its unselected call and then its selected call before the next
        // listener is told, while the library tells all listeners of the unselected tab first.
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (previous == tab) {
                l.onTabReselected(tab);
            } else {
                if (previous != null) {
                    l.onTabUnselected(previous);
                }
                l.onTabSelected(tab);
            }
        }
        if (viewPager != null && tab != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    /** Makes one tab per pager page (titled by the adapter) and keeps the selection in step with it. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = null;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Tabs are built once here, while the library also watches the adapter and rebuilds the
        // tabs when its data changes.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            addTab(newTab().setText(pager.getAdapter().getPageTitle(i)));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TabHandle tab = getTab(position);
                if (tab != null && tab != selected) {
                    g(tab, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        TabHandle current = getTab(pager.getCurrentItem());
        if (current != null) {
            g(current, true);
        }
    }
}
