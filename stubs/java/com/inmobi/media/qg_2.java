// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

public class qg_2 {
    public static void a(Object callback, qg_2 owner, int resultCode) {
    }
}
