// Stand-in for media3 Util helpers.
package mediautil;

import android.os.Build;

public final class MediaUtil {
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** Splits a codecs string at its commas. */
    public static String[] splitCodecs(String codecs) {
        if (codecs == null || codecs.trim().isEmpty()) {
            return new String[0];
        }
        return codecs.trim().split("(\\s*,\\s*)");
    }
}
