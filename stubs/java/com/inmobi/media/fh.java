// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import app.ads.AdEventSink;

public final class fh {
    private fh() {
    }

    public static void a(AdEventSink sink, eh_2 event) {
    }
}
