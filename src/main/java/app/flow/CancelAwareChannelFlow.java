/*
 * Continuation over a given context whose cancellation decision in shouldCancel depends on a mode
 * fixed at construction.
 */
package app.flow;

import app.core.CoroutineContinuation;
import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class CancelAwareChannelFlow extends CoroutineContinuation {
    public final int mode;

    public CancelAwareChannelFlow(CoroutineContext coroutineContext, Continuation continuation, int i) {
        super(continuation, coroutineContext);
        this.mode = i;
    }

    @Override // app.core.CoroutineContinuation
    public final boolean shouldCancel(Throwable th) {
        // Mode 0 returns true for a SimpleCancellationException without further work and passes
        // any other throwable to handleCancel. Every other mode returns false.
        switch (this.mode) {
            case 0:
                if (!(th instanceof SimpleCancellationException)) {
                    return handleCancel(th);
                }
                return true;
            default:
                return false;
        }
    }
}
