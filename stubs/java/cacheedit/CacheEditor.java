// Stand-in for a disk cache editor: the cache, the entry and committing it.
package cacheedit;

import diskcache.CacheEntry;
import diskcache.DiskCache;

import java.io.File;

public class CacheEditor {
    public final Object cache;
    public final Object entry;
    public final File file;
    public boolean done;

    public CacheEditor(DiskCache cache, CacheEntry entry, File file) {
        this.cache = cache;
        this.entry = entry;
        this.file = file;
    }

    public void complete(boolean success) {
        if (done) {
            return;
        }
        done = true;
        if (success) {
            ((DiskCache) cache).put(((CacheEntry) entry).key, file);
        }
    }
}
