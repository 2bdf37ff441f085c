// Stand-in for AppCompat's cascading-menu hover task (kind 13): after the hover delay, opens the hovered item's submenu.
package runnables;

import android.view.Menu;
import android.view.MenuItem;

public final class MultiTask implements Runnable {
    public final Object owner;
    public final Object next;
    public final Object item;
    public final Object menu;
    public final int kind;

    public MultiTask(Object owner, Object next, Object item, Object menu, int kind, boolean flag) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The next argument is ignored; AppCompat first closes the next cascaded menu before
        // opening the hovered submenu.
        if (item instanceof MenuItem && menu instanceof Menu) {
            MenuItem menuItem = (MenuItem) item;
            if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                ((Menu) menu).performIdentifierAction(menuItem.getItemId(), 4);
            }
        }
    }
}
