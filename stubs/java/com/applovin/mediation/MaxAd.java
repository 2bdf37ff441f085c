// Stand-in for AppLovin MAX's MaxAd: a loaded ad (never produced here, no ad ever fills).
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    AppLovinSdkUtils.Size getSize();
}
