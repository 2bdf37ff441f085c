// Stand-in for Kotlin's EmptyCoroutineContext: the context with no elements.
package xf;

public final class i_2 {
    public static final coroutines.EmptyCoroutineContext a = coroutines.EmptyCoroutineContext.INSTANCE;

    private i_2() {
    }
}
