// Stand-in for a Google Mobile Ads internal: result of opening a URL.
package com.google.android.gms.ads.internal.util.client;

public enum zzt {
    SUCCESS
}
