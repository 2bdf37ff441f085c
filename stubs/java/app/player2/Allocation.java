// Stand-in for media3 Allocation: a slice of a byte array.
package app.player2;

public final class Allocation {
    public final byte[] data;

    public Allocation(byte[] data, int offset) {
        this.data = data;
    }
}
