// Stand-in for a Play services internal: a task run on an executor; run() calls b().
package com.google.android.gms.common.api.internal;

public abstract class n_2 implements Runnable {
    public final Object a;
    public final int kind;

    public n_2(Object executor, int kind) {
        this.a = executor;
        this.kind = kind;
    }

    public abstract void b();

    @Override
    public final void run() {
        b();
    }
}
