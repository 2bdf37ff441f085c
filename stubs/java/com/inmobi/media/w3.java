// Stand-in for an InMobi SDK internal: component factory and mapper.
package com.inmobi.media;

public final class w3 {
    private w3() {
    }

    public static Object b() {
        return null;
    }

    public static Object a(I2 value) {
        return null;
    }
}
