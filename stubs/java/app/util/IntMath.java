// Stand-in for media3's Util helpers: device name, ceiling division and state checks.
package app.util;

import android.os.Build;

public final class IntMath {
    public static final String name = Build.DEVICE;

    private IntMath() {
    }

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
