// Stand-in for InMobi's InMobiBanner (never shown: no ad fills).
package com.inmobi.ads;

import adevents.AdEvent;

public class InMobiBanner {
    public static void a(InMobiBanner banner, AdEvent event) {
    }
}
