// Stand-in for Kotlin's CoroutineContext.Key: identifies a context element.
package coroutines;

public interface ContextKey {
}
