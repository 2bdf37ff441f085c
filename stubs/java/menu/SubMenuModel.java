// Stand-in for AndroidX SubMenuBuilder: a menu opened from an item of its parent menu.
package menu;

import android.view.MenuItem;

import core.MenuModel;

public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItem menuItem;

    public SubMenuModel(MenuModel parentMenu, MenuItem menuItem, android.view.Menu menu) {
        super(menu);
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }
}
