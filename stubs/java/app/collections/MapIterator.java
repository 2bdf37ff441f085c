// Stand-in for the persistent hash map's key iterator base: walks the store through a path of node iterators.
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MapIterator implements Iterator {
    public final ArrayIterator[] path;
    public int level;

    public MapIterator(KeyStore store, ArrayIterator[] path) {
        this.path = path;
        if (path.length > 0) {
            Object[] array = store.keysAndValues();
            path[0].reset(array, array.length, 0);
        }
    }

    @Override
    public boolean hasNext() {
        while (level < path.length && !path[level].hasNext()) {
            level++;
        }
        return level < path.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return path[level].next();
    }
}
