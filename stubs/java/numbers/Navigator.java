// Stand-in for Guava's DoubleUtils: finite check and raw bits of a double.
package numbers;

public final class Navigator {
    private Navigator() {
    }

    public static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static long toRawLongBits(double value) {
        return Double.doubleToRawLongBits(value);
    }
}
