// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.graphics.Bitmap;

public final class lj {
    private lj() {
    }

    public static void a(Cj target, Bitmap bitmap) {
    }
}
