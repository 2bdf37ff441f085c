// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public final class d6_2 {
    private d6_2() {
    }

    public static Object a(int value) {
        return null;
    }
}
