// Stand-in for Kotlin's CoroutineContext.Element: a context entry under its own key.
package coroutines;

public interface ContextElement extends CoroutineContext {
}
