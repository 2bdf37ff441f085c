// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class ti {
    private ti() {
    }

    public static Object a() {
        return null;
    }
}
