/*
 * Forwards a platform back-invoked callback to target according to kind. A DeferredAction is
 * invoked, a CompatDelegate gets onBackPressed, an InMobiAdActivity is passed to its static a, and
 * any other kind runs target as a Runnable. A target that does not match its kind throws
 * ClassCastException on back.
 */
package callbacks;

import android.window.OnBackInvokedCallback;

import appcompat.CompatDelegate;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((DeferredAction) this.target).invoke();
                return;
            case 1:
                ((CompatDelegate) this.target).onBackPressed();
                return;
            case 2:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
