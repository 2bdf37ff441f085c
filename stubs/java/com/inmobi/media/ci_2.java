// Stand-in for an InMobi SDK internal: ad config parsing.
package com.inmobi.media;

import org.json.JSONObject;

public class ci_2 {
    public static Object A() {
        return null;
    }

    public static Object y() {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object c(ki_2 value) {
        return null;
    }

    public static Object a(JSONObject json) {
        return null;
    }

    public static void d(ci_2 target, String value) {
    }
}
