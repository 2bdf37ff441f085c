// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import java.util.Map;

public class V5 {
    public static Object a(V5 target, String name, Map params) {
        return null;
    }
}
