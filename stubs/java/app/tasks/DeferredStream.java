// Stand-in for gRPC's delayed stream: queued calls run once the real stream is set.
package app.tasks;

import java.util.ArrayList;
import java.util.List;

public class DeferredStream {
    public final List<Runnable> pending = new ArrayList<>();

    public void runPending() {
        List<Runnable> toRun;
        synchronized (this) {
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
