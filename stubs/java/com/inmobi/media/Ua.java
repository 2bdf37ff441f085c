// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import java.util.Map;

public class Ua {
    public static Object a(Ua target, String name, Map params) {
        return null;
    }
}
