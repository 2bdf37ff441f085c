/*
 * Continuation that keeps a given delegate for resumption but reports its own CoroutineContext.
 * resumeWith goes straight to the delegate, while getContext returns the context given at
 * construction.
 */
package app.flow;

import continuations.CoroutineStackFrame;
import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation continuation;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation continuation, CoroutineContext coroutineContext) {
        this.continuation = continuation;
        this.context = coroutineContext;
    }

    @Override // continuations.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // The delegate serves as caller frame only when it implements CoroutineStackFrame;
        // otherwise this returns null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override // coroutines.Continuation
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override // coroutines.Continuation
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
