// Stand-in for the persistent hash map's node iterator: walks the key/value slots of one node's array.
package app.collections;

import java.util.Iterator;

public abstract class ArrayIterator implements Iterator {
    public Object[] array = new Object[0];
    public int size;
    public int index;

    public ArrayIterator() {
    }

    public void reset(Object[] array, int size, int index) {
        this.array = array;
        this.size = size;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }
}
