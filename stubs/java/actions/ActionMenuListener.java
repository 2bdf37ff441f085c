// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener: told when an item of an action menu is clicked.
package actions;

import android.view.MenuItem;

public interface ActionMenuListener {
    void onActionItem(MenuItem item);
}
