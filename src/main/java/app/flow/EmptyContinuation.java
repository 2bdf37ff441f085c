/*
 * Single shared Continuation with the empty context that ignores every resume value it receives.
 */
package app.flow;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // coroutines.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // coroutines.Continuation
    public final void resumeWith(Object obj) {
    }
}
