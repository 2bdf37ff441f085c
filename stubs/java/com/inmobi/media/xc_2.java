// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public class xc_2 {
    public static void a(I2 target, xc_2 value) {
    }
}
