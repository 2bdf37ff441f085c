// Stand-in for AndroidX ToolbarActionBar: the window callback and the toolbar decor it drives.
package actionbar;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarBar {
    public static class Decor {
        public Toolbar toolbar;
    }

    public Window.Callback windowCallback;
    public final Decor decor = new Decor();
}
