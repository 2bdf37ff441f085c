// Stand-in for Glide's DownsampleStrategy: how far a decoded image is scaled down to its target size.
package m7;

import d7.g_2;

public class n_2 {
    public static final n_2 a = new n_2(0);
    public static final n_2 b = new n_2(1);
    public static final n_2 c = new n_2(2);
    public static final n_2 d = new n_2(3);
    public static final n_2 e = new n_2(4);
    public static final n_2 f = c;
    public static final g_2<n_2> g = g_2.a("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", c);

    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
