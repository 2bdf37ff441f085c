// Stand-in for AndroidX MenuPresenter.Callback.
package menu;

import core.MenuModel;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
