// Stand-in for a Google Mobile Ads internal: a click/impression URL ping (nothing is sent: no ad is ever shown).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzbt {
    public final Context a;
    public final String b;
    public final String c;

    public zzbt(Context context, String userAgent, String url, Object extra) {
        this.a = context;
        this.b = userAgent;
        this.c = url;
    }

    public void zzb() {
    }
}
