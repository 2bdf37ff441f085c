// Stand-in for a Google Mobile Ads internal: the ads client holder.
package com.google.android.gms.ads.internal.client;

public class zzex {
}
