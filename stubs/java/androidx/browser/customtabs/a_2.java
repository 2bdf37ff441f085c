// Stand-in for AndroidX ComponentActivity API-33 helper (short name): the activity's back-invoked dispatcher.
package androidx.browser.customtabs;

import android.app.Activity;
import android.os.Build;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Activity activity) {
        return Build.VERSION.SDK_INT >= 33 ? activity.getOnBackInvokedDispatcher() : null;
    }
}
