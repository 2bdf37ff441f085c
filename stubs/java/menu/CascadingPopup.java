// Stand-in for AndroidX CascadingMenuPopup: its handler and its open menus.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object> openMenus = new ArrayList<>();
}
