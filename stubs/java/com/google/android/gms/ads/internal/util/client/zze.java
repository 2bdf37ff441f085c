// Stand-in for a Google Mobile Ads internal: opens a click URL.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    zzt zza(String url);
}
