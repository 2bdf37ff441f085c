// Stand-in for media3 C constants.
package d2;

import java.util.UUID;

public final class g_2 {
    /** UUID_NIL. */
    public static final UUID a = new UUID(0L, 0L);

    private g_2() {
    }
}
