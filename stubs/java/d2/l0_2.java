// Stand-in for media3 Player.Events: which events happened in one batch.
package d2;

import java.util.Set;

public class l0_2 {
    public final Set<Integer> a;

    public l0_2(Set<Integer> events) {
        this.a = events;
    }

    public boolean contains(int event) {
        return a.contains(event);
    }
}
