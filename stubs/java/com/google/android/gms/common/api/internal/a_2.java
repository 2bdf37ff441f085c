// Stand-in for a Play services internal: a combined API client's connection state (no client ever connects).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class a_2 {
    public final Lock m = new ReentrantLock();
    public Bundle i;
    public ConnectionResult j;
    public ConnectionResult k;
    public boolean l;
    public zabz b;
    public Callbacks e;

    public static void m(a_2 client) {
    }

    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }
}
