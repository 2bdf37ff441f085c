/*
 * Bit-level tests on doubles plus a base-2 logarithm. isMathematicalInteger and isPowerOfTwo read
 * the stored significand bits and the exponent directly instead of doing arithmetic. ceilingLog2
 * builds on isPowerOfTwo: it takes Math.getExponent as the floor of log2 and adds one unless x is
 * an exact power of two.
 */
package app.math;

import checks.Preconditions;

import java.math.RoundingMode;

import numbers.Navigator;

import follow.FollowSync;

public abstract class DoubleLog2Math {
    public static final int ZERO = 0;

    static {
        Math.log(2.0d);
    }

    /**
     * The implicit leading bit is added to the stored fraction bits, so 52 minus the trailing
     * zeros is the count of fraction bits the value needs, and that count must not exceed the
     * unbiased exponent. For 6.0 = 1.1b × 2^2 there are 51 trailing zeros, and 1 <= 2 gives true.
     * For 2.5 = 1.01b × 2^1, 2 > 1 gives false. NaN and infinities return false.
     */
    public static boolean isMathematicalInteger(double x) {
        if (Navigator.isFinite(x)) {
            // Zero is taken first because Math.getExponent(0.0) is -1023, below the lowest value
            // the left side can reach (52 - 52 = 0).
            if (x == 0.0d
                || 52 - Long.numberOfTrailingZeros((Navigator.toRawLongBits(x) & 4503599627370495L)
                        | 4503599627370496L) <= Math.getExponent(x)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Rebuilds the full significand from the stored fraction bits, adding the implicit leading bit
     * only for normal values (exponent >= -1022). A power of two has exactly one set bit: 8.0
     * leaves only the implicit bit, while 3.0 leaves two bits. Zero, negatives, NaN and infinities
     * return false.
     */
    public static boolean isPowerOfTwo(double dValue) {
        if (dValue > 0.0d && Navigator.isFinite(dValue)) {
            long bits = (Navigator.toRawLongBits(dValue) & 4503599627370495L)
                    | (Math.getExponent(dValue) >= -1022 ? 4503599627370496L : 0L);
            // x & (x - 1) clears the lowest set bit, so the result is zero only when a single bit
            // was set; bits cannot be zero here because dValue > 0.
            if ((bits & (bits - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws through checkArgument unless x is positive and finite. The mode is fixed to CEILING.
     * Example: x = 5.0 has exponent 2 and is not a power of two, so the result is 3, while x = 4.0
     * gives 2.
     */
    public static int ceilingLog2(double x) {
        RoundingMode mode = RoundingMode.CEILING;
        boolean roundUp = false;
        FollowSync.checkArgument("x must be positive and finite", x > 0.0d && Navigator.isFinite(x));
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) >= -1022) {
            switch (mode) {
                case UNNECESSARY:
                    Preconditions.checkState(isPowerOfTwo(x));
                    break;
                case FLOOR:
                    break;
                case CEILING:
                    roundUp = !isPowerOfTwo(x);
                    break;
                case DOWN:
                    roundUp = (exponent < 0) & (!isPowerOfTwo(x));
                    break;
                case UP:
                    roundUp = (exponent >= 0) & (!isPowerOfTwo(x));
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double significand =
                        Double.longBitsToDouble(
                                        Double.doubleToRawLongBits(x)
                                                & 4503599627370495L
                                                | 4607182418800017408L);
                    roundUp = significand * significand > 2.0d;
                    break;
                default:
                    throw new AssertionError();
            }
            return roundUp ? exponent + 1 : exponent;
        }
        // Subnormal values are scaled into the normal range first.
        return ceilingLog2(x * 4.503599627370496E15d) - 52;
    }
}
