// Stand-in for Kotlin's collection helpers: sorts an iterable into a new list.
package uf;

import java.util.ArrayList;
import java.util.Comparator;

public final class o_2 {
    private o_2() {
    }

    public static java.util.List i0(Comparator comparator, Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        list.sort(comparator);
        return list;
    }
}
