// Stand-in for the persistent hash map's value iterator base: the key iterator's walk, over a value store.
package app.collections;

public class ValueStoreIterator extends MapIterator {
    public ValueStoreIterator(ValueStore store, ArrayIterator[] path) {
        super(store, path);
    }
}
