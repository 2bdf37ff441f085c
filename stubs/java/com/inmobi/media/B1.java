// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public final class B1 {
    private B1() {
    }

    public static void a(Object callback, Object result) {
    }
}
