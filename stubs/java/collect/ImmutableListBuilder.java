// Stand-in for Guava's ImmutableList.Builder.
package collect;

import java.util.ArrayList;

public final class ImmutableListBuilder {
    private final ArrayList items = new ArrayList();

    public ImmutableListBuilder add(Object item) {
        if (item == null) {
            throw new NullPointerException();
        }
        items.add(item);
        return this;
    }

    public RegularImmutableList build() {
        return new RegularImmutableList(items.toArray());
    }
}
