// Stand-in for Play Billing's internal protobuf message base.
package com.google.android.gms.internal.play_billing;

public class zzjg {
    public byte[] zzQ() {
        return new byte[0];
    }
}
