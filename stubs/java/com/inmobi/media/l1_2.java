// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public class l1_2 {
    public static void a(l1_2 target, gk value) {
    }
}
