// Stand-in for AndroidX MenuBuilder.Callback.
package menu;

import android.view.MenuItem;

import core.MenuModel;

public interface MenuModeCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
