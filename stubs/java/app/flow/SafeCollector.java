// Stand-in for kotlinx.coroutines SafeCollector: forwards emissions to the downstream collector and remembers the collecting context.
package app.flow;

import coroutines.Continuation;
import flowbase.FlowCollector;

public class SafeCollector implements FlowCollector {
    public final FlowCollector collector;
    public final kotlin.coroutines.CoroutineContext collectContext;

    public SafeCollector(FlowCollector collector, kotlin.coroutines.CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
