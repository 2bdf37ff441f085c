/*
 * Observer whose reaction to lifecycle events is chosen by code a. Code 0 ties a DeferredJob and
 * an s_2 to the owner's current state; any other code binds a BackDispatcher when ON_CREATE
 * arrives.
 */
package androidx.lifecycle;

import activity.BackDispatcher;
import callbacks.RewardCallback;
import concurrency.DeferredJob;

public final class r_2 implements x_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void k(z_2 lifecycleOwner, o_2 event) {
        switch (this.a) {
            case 0:
                s_2 scopeHolder = (s_2) this.b;
                DeferredJob job = (DeferredJob) this.c;
                // Checked first, so that a destroyed owner cancels the job and calls a() on the
                // holder and never reaches the pause or resume branches.
                if (lifecycleOwner.t().b() == p_2.DESTROYED) {
                    job.cancel(null);
                    scopeHolder.a();
                    return;
                } else if (lifecycleOwner.t().b().compareTo(p_2.STARTED) < 0) {
                    scopeHolder.b.a = true;
                    return;
                } else {
                    h_2 dispatcher = scopeHolder.b;
                    // At STARTED or above, a set flag a is cleared and a() is called; if flag b is
                    // already set, this throws instead.
                    if (dispatcher.a) {
                        if (!dispatcher.b) {
                            dispatcher.a = false;
                            dispatcher.a();
                            return;
                        }
                        throw new IllegalStateException("Cannot resume a finished dispatcher");
                    }
                    return;
                }
            default:
                BackDispatcher host = (BackDispatcher) this.b;
                RewardCallback config = (RewardCallback) this.c;
                // Only ON_CREATE acts, building the binding from config before bind is called;
                // other events are ignored.
                if (event == o_2.ON_CREATE) {
                    host.binding = androidx.browser.customtabs.a_2.a(config);
                    host.bind(host.config);
                    return;
                }
                return;
        }
    }
}
