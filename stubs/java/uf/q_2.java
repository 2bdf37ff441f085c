// Stand-in for Kotlin's collectionSizeOrDefault: the size of a collection, or the default for other iterables.
package uf;

import java.util.Collection;

public final class q_2 {
    private q_2() {
    }

    public static int M(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
