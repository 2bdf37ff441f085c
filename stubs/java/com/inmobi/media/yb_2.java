// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class yb_2 {
    private yb_2() {
    }

    public static Object a() {
        return null;
    }
}
