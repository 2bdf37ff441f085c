// Stand-in for Guava's array-backed ImmutableList.
package collect;

public final class RegularImmutableList extends ImmutableList {
    private final Object[] items;

    public RegularImmutableList(Object[] items) {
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
