// Stand-in for kotlinx.coroutines CoroutineExceptionHandler: handles an uncaught exception of a coroutine.
package tasks;

import context.ExecutionContext;

public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception) throws Exception;
}
