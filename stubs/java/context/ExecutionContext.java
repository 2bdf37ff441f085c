// Stand-in for kotlinx.coroutines CoroutineContext as passed to an exception handler.
package context;

public interface ExecutionContext extends coroutines.CoroutineContext {
}
