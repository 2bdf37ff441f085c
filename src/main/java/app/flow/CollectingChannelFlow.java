/*
 * ChannelFlow that collects its upstream flow directly into the given collector. create builds a
 * copy over the same upstream with new context, capacity and overflow settings.
 */
package app.flow;

import base.Unit;
import channels.BufferOverflow;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import flowbase.Flow;
import flowbase.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class CollectingChannelFlow extends ChannelFlow {
    public CollectingChannelFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2) {
        // Bits of i2 mark arguments left out. Bit 2 substitutes EmptyCoroutineContext, bit 4 uses
        // capacity -3, and bit 8 uses BufferOverflow.SUSPEND. For example, i2 = 6 keeps only the
        // given bufferOverflow.
        super(flow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override
    public final BaseChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new CollectingChannelFlow(this.flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Flow getFlow() {
        return this.flow;
    }

    @Override
    public final Object collectTo(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(flowCollector, continuation);
        // A COROUTINE_SUSPENDED marker is passed up unchanged; any completed result becomes
        // Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public CollectingChannelFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
    }
}
