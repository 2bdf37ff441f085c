// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class n6_2 {
    private n6_2() {
    }

    public static Object a() {
        return null;
    }
}
