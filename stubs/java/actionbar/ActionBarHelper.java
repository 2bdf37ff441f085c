// Stand-in for AndroidX ActionBar (and ViewBindings' child lookup): forwards to the framework ActionBar, tolerating none.
package actionbar;

import android.app.ActionBar;
import android.view.View;

public class ActionBarHelper {
    public final ActionBar bar;
    private CharSequence title;

    public ActionBarHelper(ActionBar bar) {
        this.bar = bar;
    }

    /** Finds a view by id below root; null when absent. */
    public static View findChildView(int id, View root) {
        // Can match root itself or a non-ViewGroup root, while ViewBindings searches only below
        // root's direct children.
        return root == null ? null : root.findViewById(id);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setHomeAsUp(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (bar != null) {
            bar.setHomeButtonEnabled(enabled);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public CharSequence getTitle() {
        return bar != null ? bar.getTitle() : title;
    }

    public void show() {
        if (bar != null) {
            bar.show();
        }
    }

    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
