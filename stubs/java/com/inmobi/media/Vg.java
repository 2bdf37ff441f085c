// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class Vg {
    private Vg() {
    }

    public static Object c() {
        return null;
    }
}
