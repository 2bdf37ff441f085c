// Stand-in for a Google Mobile Ads internal: ads logging.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    public static final String a = "Ads";

    private zzo() {
    }

    public static void a(String message) {
        Log.w(a, message);
    }
}
