// Stand-in for media3's Consumer.
package mediautil;

public interface ValueConsumer {
    void accept(Object value);
}
