// Stand-in for Kotlin's AbstractCoroutineContextElement: a context element stored under a fixed key.
package context;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import functions.Function2;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return this.key.equals(key) ? this : null;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return this.key.equals(key) ? coroutines.EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // A non-empty context replaces this element, unlike Kotlin, which combines both.
        return context == coroutines.EmptyCoroutineContext.INSTANCE ? this : context;
    }
}
