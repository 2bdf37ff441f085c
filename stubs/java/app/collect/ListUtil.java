// Stand-in for Guava's Iterables.getFirst/Lists helpers: the first element of a list.
package app.collect;

import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    public static Object first(List list) {
        return list.get(0);
    }
}
