// Stand-in for Google Mobile Ads' CustomEventInterstitialListener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
