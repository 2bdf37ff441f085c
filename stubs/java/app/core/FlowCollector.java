// Stand-in for kotlinx.coroutines FlowCollector as seen from Kotlin: receives each emitted value with the caller's continuation.
package app.core;

public interface FlowCollector<T> {
    Object emit(T value, Object continuation);
}
