// Stand-in for Glide's GlideBuilder: what the app module sets before the loader is made.
package com.bumptech.glide;

public class g_2 {
    /** Default request options factory. */
    public b_2 m;
}
