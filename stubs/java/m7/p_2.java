// Stand-in for Glide's Downsampler option keys.
package m7;

import d7.a_2;
import d7.g_2;

public final class p_2 {
    /** The bitmap config decoding prefers. */
    public static final g_2<a_2> f = g_2.a("com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeFormat", a_2.DEFAULT);

    private p_2() {
    }
}
