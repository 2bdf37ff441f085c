// Stand-in for AndroidX ActivityRecreator's reflection handles (looked up once; null where missing).
package recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field(Activity.class, "mToken");
    public static final Field threadField = field(Activity.class, "mMainThread");
    public static final Field stateField = null;
    public static final Field fallbackField = null;
    /**
     * Always null in this stub, where AndroidX finds the relaunch method on the main thread's
     * class by reflection.
     */
    public static final Method recreateMethod = null;

    private RecreateHelper() {
    }

    private static Field field(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }
}
