// Stand-in for kotlinx.coroutines FlowCollector: receives each emitted value.
package flowbase;

import coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
