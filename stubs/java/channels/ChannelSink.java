// Stand-in for kotlinx.coroutines ProducerScope: the sending side a channel flow's producer writes to.
package channels;

public interface ChannelSink extends FlowSink {
}
