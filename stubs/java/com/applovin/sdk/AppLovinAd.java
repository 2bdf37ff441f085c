// Stand-in for AppLovin's AppLovinAd (no ad is ever loaded).
package com.applovin.sdk;

public interface AppLovinAd {
}
