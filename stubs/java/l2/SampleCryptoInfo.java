// Stand-in for media3's CryptoInfo: the framework crypto info handed to a secure codec input.
package l2;

import android.media.MediaCodec;

public class SampleCryptoInfo {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
