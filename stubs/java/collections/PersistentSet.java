// Stand-in for Firestore's ImmutableSortedSet: a set whose insert and remove return a new set and leave this one unchanged.
package collections;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class PersistentSet<T> implements Iterable<T> {
    /**
     * Iterates in insertion order, unlike Firestore's ImmutableSortedSet, which keeps its items
     * sorted by a comparator.
     */
    private final LinkedHashSet<T> items;

    public PersistentSet() {
        this.items = new LinkedHashSet<>();
    }

    private PersistentSet(LinkedHashSet<T> items) {
        this.items = items;
    }

    public PersistentSet<T> insert(T item) {
        LinkedHashSet<T> copy = new LinkedHashSet<>(items);
        copy.add(item);
        return new PersistentSet<>(copy);
    }

    public PersistentSet<T> remove(T item) {
        if (!items.contains(item)) {
            return this;
        }
        LinkedHashSet<T> copy = new LinkedHashSet<>(items);
        copy.remove(item);
        return new PersistentSet<>(copy);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
