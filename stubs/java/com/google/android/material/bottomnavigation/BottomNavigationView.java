// Stand-in for Material BottomNavigationView: a row of its menu's items (icon, title, badge count) that calls its listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.menu.PopupMenuInflater;
import core.MenuModel;

public class BottomNavigationView extends LinearLayout {
    /** A badge on one item; j sets its number. */
    public final class Badge {
        public int number = -1;

        Badge(int itemId) {
        }

        public void j(int number) {
            setNumber(number);
        }

        public void setNumber(int number) {
            this.number = number;
            refresh();
        }

        public int getNumber() {
            return number;
        }
    }

    public final MenuModel menu;
    public final SparseArray<Badge> badges = new SparseArray<>();
    public oa.d_2 listener;
    public int selectedItemId;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = MenuModel.create(context);
        menu.onChanged = this::refresh;
    }

    public MenuModel getMenu() {
        return menu;
    }

    /** inflateMenu. */
    public void b(int menuRes) {
        new PopupMenuInflater(getContext()).inflate(menuRes, menu);
        refresh();
    }

    public void inflateMenu(int menuRes) {
        b(menuRes);
    }

    /** getOrCreateBadge. */
    public Badge a(int itemId) {
        Badge badge = badges.get(itemId);
        if (badge == null) {
            badge = new Badge(itemId);
            badges.put(itemId, badge);
        }
        return badge;
    }

    /** removeBadge. */
    public void c(int itemId) {
        badges.remove(itemId);
        refresh();
    }

    public void setOnNavigationItemSelectedListener(oa.d_2 listener) {
        this.listener = listener;
    }

    /** Rebuilds the item views from the menu. */
    public void refresh() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Every visible item gets a cell, however many there are, while the library refuses a menu
        // of more than five items with IllegalArgumentException.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setId(item.getItemId());
            cell.setEnabled(item.isEnabled());
            cell.setClickable(true);
            cell.setContentDescription(item.getTitle());
            int pad = (int) (6 * density);
            cell.setPadding(pad, pad, pad, pad);
            FrameLayout iconFrame = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            int size = (int) (24 * density);
            iconFrame.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            Badge badge = badges.get(item.getItemId());
            if (badge != null) {
                TextView count = new TextView(getContext());
                count.setTextColor(Color.WHITE);
                count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                count.setGravity(Gravity.CENTER);
                GradientDrawable dot = new GradientDrawable();
                dot.setColor(Color.RED);
                dot.setCornerRadius(8 * density);
                count.setBackground(dot);
                // The whole number is shown however large, while the library's badge cuts it off
                // past its maximum character count (999+ by default).
                count.setText(badge.number >= 0 ? String.valueOf(badge.number) : "");
                count.setMinWidth((int) (16 * density));
                iconFrame.addView(count, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.END));
            }
            cell.addView(iconFrame, new LayoutParams((int) (40 * density), (int) (28 * density)));
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setOnClickListener(v -> select(item));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void select(MenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        // Only the id is recorded: the menu item is not checked and its cell gets no selected
        // look, unlike the library, which checks the item and highlights it.
        selectedItemId = item.getItemId();
        if (listener != null) {
            listener.a(item);
        }
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }
}
