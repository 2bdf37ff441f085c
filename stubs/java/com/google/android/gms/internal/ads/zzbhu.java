// Stand-in for a Google Mobile Ads internal: native media view listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;

public interface zzbhu {
    void zza(MediaContent content);
}
