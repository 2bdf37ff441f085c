// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public class i3_2 {
    public static void a(S2 target, i3_2 value) {
    }
}
