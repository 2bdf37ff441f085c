// Stand-in for kotlinx.coroutines CoroutineExceptionHandler.Key: the context key of exception handlers.
package tasks;

import coroutines.ContextKey;

public final class ExceptionHandlerKey implements ContextKey {
    public static final ExceptionHandlerKey KEY = new ExceptionHandlerKey();

    private ExceptionHandlerKey() {
    }
}
