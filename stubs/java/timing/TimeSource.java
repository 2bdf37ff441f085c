// Stand-in for an elapsed-time source.
package timing;

public interface TimeSource {
    long elapsedMillis();
}
