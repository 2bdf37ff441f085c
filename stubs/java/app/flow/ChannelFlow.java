// Stand-in for kotlinx.coroutines ChannelFlowOperator: a channel flow over an upstream flow.
package app.flow;

import channels.BufferOverflow;
import coroutines.CoroutineContext;
import flowbase.Flow;

public abstract class ChannelFlow extends BaseChannelFlow {
    public final Flow flow;

    public ChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }
}
