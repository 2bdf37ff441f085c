// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public final class r7_2 {
    private r7_2() {
    }

    public static Object a(ci_2 value) {
        return null;
    }
}
