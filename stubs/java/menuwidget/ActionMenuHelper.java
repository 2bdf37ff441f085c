// Stand-in for AndroidX ActionMenuPresenter: its menu, callback and open submenu.
package menuwidget;

import core.MenuModel;
import menu.MenuCallback;

public class ActionMenuHelper {
    public MenuModel menu;
    public MenuCallback callback;
    public int openSubMenuId;
}
