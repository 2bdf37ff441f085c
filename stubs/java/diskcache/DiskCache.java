// Stand-in for a disk LRU cache: entries by key.
package diskcache;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskCache {
    private final Map<String, File> entries = new LinkedHashMap<>(16, 0.75f, true);

    public DiskCache(File directory) {
    }

    public synchronized void put(String key, File file) {
        entries.put(key, file);
    }

    /** The snapshot (file) of the entry, or null. */
    public synchronized File get(String key) {
        File f = entries.get(key);
        return f != null && f.exists() ? f : null;
    }
}
