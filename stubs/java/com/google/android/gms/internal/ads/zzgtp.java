// Stand-in for a Google Mobile Ads internal: a future-producing step.
package com.google.android.gms.internal.ads;

import futures.PendingResult;

public interface zzgtp {
    PendingResult zza();
}
