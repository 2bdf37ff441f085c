// Stand-in for kotlinx.coroutines ChannelFlow: a flow carrying a context, buffer capacity and overflow policy that fusion can change.
package app.flow;

import channels.BufferOverflow;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import flowbase.Flow;
import flowbase.FlowCollector;

/**
 * The constructor drops capacity and overflow, so fuse passes the new ones on unmerged, unlike
 * kotlinx.coroutines.
 */
public abstract class BaseChannelFlow implements FusableFlow {
    public final CoroutineContext context;

    public BaseChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
    }

    public abstract BaseChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public abstract Object collectTo(FlowCollector collector, Continuation continuation);

    public Flow getFlow() {
        return null;
    }

    @Override
    public Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return create(this.context.plus(context), capacity, onBufferOverflow);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return collectTo(collector, continuation);
    }
}
