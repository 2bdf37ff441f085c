// Stand-in for media3 TrackOutput.CryptoData.
package a3;

/**
 * Compared by identity here; media3's CryptoData compares its fields.
 */
public class i0_2 {
    public final int a;
    public final byte[] b;
    public final int c;
    public final int d;

    public i0_2(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.a = cryptoMode;
        this.b = encryptionKey;
        this.c = encryptedBlocks;
        this.d = clearBlocks;
    }
}
