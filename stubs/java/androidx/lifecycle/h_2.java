// Stand-in for AndroidX DispatchQueue: runs queued work unless paused or finished.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public final class h_2 {
    /** Paused. */
    public boolean a = true;
    /** Finished. */
    public boolean b;
    /** Draining. */
    public boolean c;
    public final Queue<Runnable> d = new ArrayDeque<>();

    public void a() {
        if (c) {
            return;
        }
        c = true;
        try {
            while (!d.isEmpty() && (b || !a)) {
                Runnable next = d.poll();
                if (next != null) {
                    next.run();
                }
            }
        } finally {
            c = false;
        }
    }
}
