// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.content.Context;

public class D1 {
    public static void a(Context context, D1 value) {
    }
}
