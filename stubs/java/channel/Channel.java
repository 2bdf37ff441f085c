// Stand-in for a library message channel: send queues a message for delivery.
package channel;

public interface Channel {
    void send(Object message);
}
