// Stand-in for a Google Mobile Ads internal: ad load timing.
package com.google.android.gms.ads.internal;

public class zzk {
    public final Reporter h = new Reporter();

    public static class Reporter {
        public void zzb(int type, long elapsedMillis) {
        }

        public void zzf(int type, long elapsedMillis, String message) {
        }
    }
}
