// Stand-in for Firestore's immutable sorted set: an ordered set without duplicates; inserts return a copy.
package tc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class e_2 implements Iterable<Object> {
    public final Index a;
    private final List<Object> items;

    public e_2(Collection<?> items) {
        // Keeps insertion order and removes duplicates by equals, whereas Firestore's
        // ImmutableSortedSet orders and de-duplicates by its comparator.
        this.items = Collections.unmodifiableList(new ArrayList<Object>(new LinkedHashSet<Object>(items)));
        this.a = new Index(this.items);
    }

    public e_2 a(Object item) {
        if (this.items.contains(item)) {
            return this;
        }
        List<Object> copy = new ArrayList<>(this.items);
        copy.add(item);
        return new e_2(copy);
    }

    public e_2 insert(Object item) {
        return a(item);
    }

    @Override
    public d_2 iterator() {
        return new d_2(this.items.iterator());
    }

    public static final class Index {
        private final List<Object> items;

        Index(List<Object> items) {
            this.items = items;
        }

        public int size() {
            return this.items.size();
        }

        public boolean a(Object item) {
            return this.items.contains(item);
        }
    }
}
