// Stand-in for AndroidX PopupMenu.OnMenuItemClickListener.
package popup;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
