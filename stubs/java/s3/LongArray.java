// Stand-in for media3's LongArray: a growable list of longs (cue times and positions).
package s3;

public final class LongArray {
    public long[] values = new long[32];
    public int size;

    public void h(long value) {
        if (size == values.length) {
            values = java.util.Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }
}
