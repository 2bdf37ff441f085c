// Stand-in for a Google Mobile Ads internal: the ad overlay.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzcgy;

public class zzm {
    public zzcgy c;
}
