// Stand-in for Kotlin's Continuation: carries a context and is resumed with a result.
package coroutines;

public interface Continuation extends xf.c_2 {
    CoroutineContext getContext();

    @Override
    void resumeWith(Object result);
}
