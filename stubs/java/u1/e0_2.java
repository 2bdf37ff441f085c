// Stand-in for AndroidX FragmentManager's logging switch.
package u1;

import android.util.Log;

public final class e0_2 {
    private e0_2() {
    }

    public static boolean H(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
