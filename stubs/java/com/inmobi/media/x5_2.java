// Stand-in for an InMobi SDK internal: a lazily created SDK component (none is needed).
package com.inmobi.media;

public final class x5_2 {
    private x5_2() {
    }

    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object c() {
        return null;
    }

    public static Object A() {
        return null;
    }

    public static Object B() {
        return null;
    }
}
