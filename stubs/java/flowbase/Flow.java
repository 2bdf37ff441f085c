// Stand-in for kotlinx.coroutines Flow: a cold stream collected into a collector.
package flowbase;

import coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
