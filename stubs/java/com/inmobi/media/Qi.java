// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class Qi {
    private Qi() {
    }

    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }
}
