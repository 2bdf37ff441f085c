// Stand-in for the platform's Android build probe: the SDK level, or null off Android.
package buildinfo;

import android.os.Build;

public final class AndroidBuild {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    private AndroidBuild() {
    }
}
