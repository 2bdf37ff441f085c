// Stand-in for Guava's RegularImmutableList: a read-only list over an array.
package qb;

public final class v0_2 extends g0_2 {
    public static final v0_2 e = new v0_2(new Object[0]);

    public final Object[] items;

    public v0_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
