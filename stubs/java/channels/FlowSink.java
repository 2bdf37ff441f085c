// Stand-in for kotlinx.coroutines SendChannel: accepts values sent into a channel.
package channels;

import coroutines.Continuation;

public interface FlowSink {
    Object send(Object value, Continuation continuation);
}
