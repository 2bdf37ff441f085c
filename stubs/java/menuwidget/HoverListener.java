// Stand-in for AndroidX MenuItemHoverListener.
package menuwidget;

import android.view.MenuItem;

import core.MenuModel;
import menu.MenuItemModel;

public interface HoverListener {
    /**
     * Takes a MenuItemModel, where AndroidX's onItemHoverEnter takes a MenuItem.
     */
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
