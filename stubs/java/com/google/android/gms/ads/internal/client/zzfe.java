// Stand-in for a Google Mobile Ads internal: media content backed by a remote object.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.MediaContent;

public class zzfe implements MediaContent {
    public Object a;
}
