/*
 * ChannelFlow that collects its upstream through a CollectBlock run by coroutineScope. It carries
 * a ScopedBlock that create hands to every copy it makes with new context, capacity or overflow
 * settings.
 */
package app.flow;

import base.Unit;
import channels.BufferOverflow;
import common.ScopedBlock;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import flowbase.Flow;
import flowbase.FlowCollector;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScopeKt;

public final class ScopedChannelFlow extends ChannelFlow {
    public final ScopedBlock block;

    public ScopedChannelFlow(ScopedBlock scopedBlock, Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
        this.block = scopedBlock;
    }

    @Override
    public final BaseChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new ScopedChannelFlow(this.block, this.flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object collectTo(FlowCollector flowCollector, Continuation continuation) {
        // The result of coroutineScope is passed up when it is the COROUTINE_SUSPENDED marker;
        // otherwise Unit.INSTANCE is returned.
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new CollectBlock(this, flowCollector, null), continuation);
        return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : Unit.INSTANCE;
    }
}
