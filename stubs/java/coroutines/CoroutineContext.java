// Stand-in for Kotlin's CoroutineContext: an indexed set of elements that can be folded, looked up, removed and combined.
package coroutines;

import functions.Function2;

public interface CoroutineContext extends xf.h_2 {
    Object fold(Object initial, Function2 operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
