// Stand-in for a simple reference counter.
package playback;

public class RefCounter {
    public int count;
}
