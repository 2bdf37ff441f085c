// Stand-in for an InMobi SDK internal: banner ad callbacks (no ad ever loads).
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

public class Dk {
    public static void a(Dk target, gk value) {
    }

    public static void a(Dk target, String value) {
    }

    public static void a(Dk target, InMobiAdRequestStatus status) {
    }

    public static void a(Dk target, V1 value) {
    }

    public static void a(Dk target, AdMetaInfo info) {
    }
}
