// Stand-in for a disk cache entry.
package diskcache;

public class CacheEntry {
    public final String key;

    public CacheEntry(String key) {
        this.key = key;
    }
}
