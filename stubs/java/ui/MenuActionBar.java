// Stand-in for AndroidX ToolbarActionBar's menu refresh: the window callback and its menu.
package ui;

import android.view.Menu;
import android.view.Window;

public class MenuActionBar {
    public Window.Callback windowCallback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
