// Stand-in for AndroidX PopupMenu: a framework popup menu over a MenuModel, with its listener (long and short names).
package popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.menu.PopupMenuInflater;
import core.MenuModel;

public class PopupMenuHelper {
    public final Context context;
    public final View anchor;
    public final PopupMenu popup;
    public final MenuModel menu;
    /** The menu under its short name. */
    public final MenuModel c;
    public MenuItemClickListener listener;
    /** The listener under its short name. */
    public MenuItemClickListener f;

    public PopupMenuHelper(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.popup = new PopupMenu(context, anchor);
        this.menu = new MenuModel(popup.getMenu());
        this.c = this.menu;
        popup.setOnMenuItemClickListener(this::onItemClick);
    }

    private boolean onItemClick(MenuItem item) {
        MenuItemClickListener l = f != null ? f : listener;
        return l != null && l.onMenuItemClick(item);
    }

    public MenuModel getMenu() {
        return menu;
    }

    public PopupMenuInflater getInflater() {
        return new PopupMenuInflater(context);
    }

    public PopupMenuInflater getMenuInflater() {
        return getInflater();
    }

    /** getMenuInflater. */
    public PopupMenuInflater o() {
        return getInflater();
    }

    public void show() {
        popup.show();
    }

    /** show. */
    public void s() {
        show();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
