// Stand-in for Guava's ImmutableList: read-only lists made from arrays or collections.
package qb;

import java.util.Collection;

public abstract class g0_2 extends e0_2 {
    public static final e0_2 b = v0_2.e;

    public static v0_2 i(int length, Object[] items) {
        if (length == 0) {
            return v0_2.e;
        }
        // Unlike Guava's ImmutableList, null elements are copied here without a
        // NullPointerException.
        Object[] copy = new Object[length];
        System.arraycopy(items, 0, copy, 0, length);
        return new v0_2(copy);
    }

    public static g0_2 of(Object... items) {
        return i(items.length, items);
    }

    public static g0_2 copyOf(Collection items) {
        if (items instanceof g0_2) {
            return (g0_2) items;
        }
        Object[] array = items.toArray();
        return i(array.length, array);
    }
}
