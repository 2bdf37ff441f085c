// Stand-in for an immutable list copy.
package immutables;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableList {
    public static List copyOf(Collection items) {
        return Collections.unmodifiableList(new java.util.ArrayList(items));
    }
}
