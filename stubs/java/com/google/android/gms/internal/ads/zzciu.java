// Stand-in for a Google Mobile Ads internal: ad load timing listener.
package com.google.android.gms.internal.ads;

public interface zzciu {
    void zza(int type, long startTimeMillis);

    void zzb(int type, long startTimeMillis, String message);
}
