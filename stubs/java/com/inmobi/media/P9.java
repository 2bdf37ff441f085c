// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class P9 {
    private P9() {
    }

    public static Object b() {
        return null;
    }
}
