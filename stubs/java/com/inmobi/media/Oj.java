// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class Oj {
    private Oj() {
    }

    public static Object a() {
        return null;
    }
}
