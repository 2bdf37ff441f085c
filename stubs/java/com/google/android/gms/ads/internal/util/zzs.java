// Stand-in for a Google Mobile Ads internal: the ads utilities holder.
package com.google.android.gms.ads.internal.util;

public class zzs {
    public static final zzf l = new zzf();
}
