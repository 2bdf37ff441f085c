// Stand-in for media3 Tracks: the track groups of the current media (none without decoding).
package d2;

import java.util.Collections;
import java.util.List;

public class z0_2 {
    public static final z0_2 b = new z0_2(Collections.emptyList());
    public final List<?> a;

    public z0_2(List<?> groups) {
        this.a = groups;
    }
}
