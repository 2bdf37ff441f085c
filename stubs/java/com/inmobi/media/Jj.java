// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.content.Context;
import android.content.Intent;

public final class Jj {
    private Jj() {
    }

    public static void a(Intent intent, Context context) {
    }
}
