// Stand-in for a Google Mobile Ads internal: overlay close listener.
package com.google.android.gms.internal.ads;

public interface zzfsq {
    void zza(boolean allowCustomClickGesture, int numAds, String errorCode, String errorMessage);
}
