// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class K2 {
    private K2() {
    }

    public static Object b() {
        return null;
    }
}
