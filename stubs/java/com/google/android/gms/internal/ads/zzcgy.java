// Stand-in for a Google Mobile Ads internal: the ad web view.
package com.google.android.gms.internal.ads;

public interface zzcgy {
    void zzI();
}
