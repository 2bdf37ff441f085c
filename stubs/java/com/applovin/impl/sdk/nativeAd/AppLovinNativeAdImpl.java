// Stand-in for an AppLovin SDK internal: a native ad.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
