// Stand-in for media3 SeekMap.
package extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();
}
