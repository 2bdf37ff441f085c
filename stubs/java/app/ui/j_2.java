// Stand-in for AndroidX MenuBuilder.Callback: told when a menu item is selected and when the menu mode changes.
package app.ui;

import android.view.MenuItem;

public interface j_2 {
    boolean f(core.MenuModel menu, MenuItem item);

    void l(core.MenuModel menu);
}
