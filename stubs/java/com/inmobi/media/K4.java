// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class K4 {
    private K4() {
    }

    public static Object b() {
        return null;
    }
}
