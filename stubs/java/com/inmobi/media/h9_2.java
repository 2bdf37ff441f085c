// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class h9_2 {
    private h9_2() {
    }

    public static Object a() {
        return null;
    }
}
