// Stand-in for AndroidX SupportMenuInflater: inflates a menu resource into a menu (or a MenuModel's backing menu).
package app.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import core.MenuModel;

public class PopupMenuInflater {
    public final MenuInflater inflater;

    public PopupMenuInflater(Context context) {
        this.inflater = new MenuInflater(context);
    }

    public void inflate(int menuRes, Menu menu) {
        if (menu instanceof MenuModel) {
            MenuModel model = (MenuModel) menu;
            model.stopUpdates();
            inflater.inflate(menuRes, model.menu);
            model.resumeUpdates();
        } else {
            inflater.inflate(menuRes, menu);
        }
    }
}
