// Stand-in for AndroidX ContextThemeWrapper: a context with a theme applied on top.
package themed;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
