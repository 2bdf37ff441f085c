// Stand-in for a Google Mobile Ads internal: ad signal generation (no signals are generated).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;
import futures.PendingResult;

public class zzau {
    public Object b;

    public zzau a0(Object context, Object request, String format, Object a, Object b, int c, Object d, Bundle extras, Object e) {
        return this;
    }

    public PendingResult zza() {
        return null;
    }
}
