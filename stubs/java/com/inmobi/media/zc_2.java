// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class zc_2 {
    private zc_2() {
    }

    public static Object b() {
        return null;
    }

    public static Object d() {
        return null;
    }
}
