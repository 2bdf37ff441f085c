// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class j4 {
    private j4() {
    }

    public static Object a() {
        return null;
    }
}
