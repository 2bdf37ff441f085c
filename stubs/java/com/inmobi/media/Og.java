// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class Og {
    private Og() {
    }

    public static Object a() {
        return null;
    }

    public static Object f() {
        return null;
    }
}
