// Stand-in for media3 ParsableByteArray: big-endian reads over a byte array (a data, b position, c limit).
package g2;

public class t_2 {
    public byte[] a;
    public int b;
    public int c;

    public t_2() {
        this.a = new byte[0];
    }

    public t_2(int limit) {
        this.a = new byte[limit];
        this.c = limit;
    }

    public t_2(byte[] data) {
        this.a = data;
        this.c = data.length;
    }

    /** bytesLeft(). */
    public int a() {
        return c - b;
    }

    /** reset(limit): a fresh array when too small. */
    public void F(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** reset(data, limit). */
    public void G(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    /** setPosition(position). */
    public void I(int position) {
        b = position;
    }

    /** skipBytes(count). */
    public void J(int count) {
        b += count;
    }

    /** readInt(). */
    public int j() {
        int v = ((a[b] & 0xff) << 24) | ((a[b + 1] & 0xff) << 16) | ((a[b + 2] & 0xff) << 8) | (a[b + 3] & 0xff);
        b += 4;
        return v;
    }

    /** readUnsignedByte(). */
    public int w() {
        return a[b++] & 0xff;
    }

    /** readUnsignedInt(). */
    public long y() {
        return j() & 0xffffffffL;
    }
}
