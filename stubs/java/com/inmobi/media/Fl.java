// Stand-in for an InMobi SDK internal: VAST XML parsing (no ad XML is ever parsed).
package com.inmobi.media;

public class Fl {
    public static Object a(Object parser, Object handler, Object position) {
        return null;
    }

    public static Object b(Object parser, Object handler, Object position) {
        return null;
    }

    public static Object a(Object parser, Object handler, Object items, Object holder, Object extra) {
        return null;
    }
}
