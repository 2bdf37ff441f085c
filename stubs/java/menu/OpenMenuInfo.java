// Stand-in for AndroidX CascadingMenuPopup.CascadingMenuInfo: one open menu.
package menu;

import core.MenuModel;

public class OpenMenuInfo {
    public final MenuModel menu;

    public OpenMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
