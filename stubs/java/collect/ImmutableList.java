// Stand-in for Guava's ImmutableList: a read-only list made through its builder.
package collect;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList {
    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }
}
