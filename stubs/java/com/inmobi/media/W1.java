// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.widget.RelativeLayout;

public class W1 {
    public static void a(W1 target, RelativeLayout layout) {
    }
}
