// Stand-in for the scope block of a kotlinx.coroutines channel flow: runs the flow's producer block with the downstream collector.
package app.flow;

import coroutines.Continuation;
import flowbase.FlowCollector;
import functions.Function2;

public final class CollectBlock implements Function2 {
    public final ScopedChannelFlow owner;
    public final FlowCollector collector;

    public CollectBlock(ScopedChannelFlow owner, FlowCollector collector, Continuation continuation) {
        this.owner = owner;
        this.collector = collector;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return owner.block.invoke(scope, collector, (Continuation) continuation);
    }
}
