// Stand-in for media3's Matroska VarintReader: reads an EBML variable-length integer; c is the length of the last one read.
package s3;

public final class e_2 {
    public final byte[] scratch = new byte[8];
    public int c;

    public long b(a3.r_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
        input.readFully(scratch, 0, 1);
        int first = scratch[0] & 255;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (1 << (7 - i))) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            c = 0;
            return -2;
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        c = length;
        long value = removeLengthMask ? first & ~(1 << (8 - length)) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 255);
        }
        return value;
    }
}
