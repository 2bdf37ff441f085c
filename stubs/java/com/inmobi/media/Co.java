// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class Co {
    private Co() {
    }

    public static Object a() {
        return null;
    }
}
