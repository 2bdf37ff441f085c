// Stand-in for Glide's GIF option keys.
package q7;

import d7.a_2;

public final class g_2 {
    /** The bitmap config GIF frames decode to. */
    public static final d7.g_2<a_2> a = d7.g_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", a_2.DEFAULT);

    private g_2() {
    }
}
