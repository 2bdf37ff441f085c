// Stand-in for media3 LeastRecentlyUsedCacheEvictor.
package k2;

public class r_2 {
    public final long a;

    public r_2(long maxBytes) {
        this.a = maxBytes;
    }
}
