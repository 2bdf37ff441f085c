// Stand-in for a Google Mobile Ads internal: the ads runtime holder.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzs;

public class zzt {
    public static final zzt D = new zzt();

    public final zzs c = new zzs();
}
