// Stand-in for ExoPlayer's device description: manufacturer, model and SDK level in one string.
package network;

import android.os.Build;

public final class SystemInfo {
    public static final String description = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private SystemInfo() {
    }
}
