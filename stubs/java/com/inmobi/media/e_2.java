// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class e_2 {
    private e_2() {
    }

    public static Object a() {
        return null;
    }
}
