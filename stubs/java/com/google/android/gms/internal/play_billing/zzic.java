// Stand-in for Play Billing's internal logged failure reasons.
package com.google.android.gms.internal.play_billing;

public enum zzic {
    EXECUTE_ASYNC_TIMEOUT
}
