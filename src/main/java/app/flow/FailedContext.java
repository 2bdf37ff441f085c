/*
 * CoroutineContext that carries a throwable cause and delegates fold, get, minusKey and plus to a
 * wrapped context. None of these operations read cause. minusKey and plus return whatever the
 * wrapped context returns, not a new FailedContext.
 */
package app.flow;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import functions.Function2;

public final class FailedContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable cause;

    public FailedContext(CoroutineContext coroutineContext, Throwable th) {
        this.context = coroutineContext;
        this.cause = th;
    }

    @Override // coroutines.CoroutineContext
    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override // coroutines.CoroutineContext
    public final ContextElement get(ContextKey contextKey) {
        return this.context.get(contextKey);
    }

    @Override // coroutines.CoroutineContext
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return this.context.minusKey(contextKey);
    }

    @Override // coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
