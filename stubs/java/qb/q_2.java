// Stand-in for Guava's ObjectArrays.checkElementsNotNull: fails if any of the first count elements is null.
package qb;

public final class q_2 {
    private q_2() {
    }

    public static Object[] a(int count, Object[] items) {
        for (int i = 0; i < count; i++) {
            if (items[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return items;
    }
}
