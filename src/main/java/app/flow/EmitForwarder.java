/*
 * FlowCollector that passes each emitted value on to a channel sink through send.
 */
package app.flow;

import base.Unit;
import channels.ChannelSink;
import channels.FlowSink;
import coroutines.Continuation;
import flowbase.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class EmitForwarder implements FlowCollector {
    public final FlowSink delegate;

    public EmitForwarder(ChannelSink channelSink) {
        this.delegate = channelSink;
    }

    @Override // flowbase.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // send may suspend. Its COROUTINE_SUSPENDED marker is returned as is, and any other
        // outcome becomes Unit.INSTANCE.
        Object sent = this.delegate.send(obj, continuation);
        return sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : Unit.INSTANCE;
    }
}
