// Stand-in for a kotlinx.coroutines checked collector: forwards emissions to the downstream collector.
package app.flow;

import coroutines.Continuation;
import flowbase.FlowCollector;

public class SafeCollectorImpl implements FlowCollector {
    public final FlowCollector collector;

    public SafeCollectorImpl(FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
