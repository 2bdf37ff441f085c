// Stand-in for Firestore's AsyncQueue: runs delayed jobs one at a time on its own thread.
package jobs;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class JobScheduler2 {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "JobScheduler2");
        t.setDaemon(true);
        return t;
    });

    public ScheduledFuture schedule(JobType type, long delayMs, Runnable job) {
        return executor.schedule(job, delayMs, TimeUnit.MILLISECONDS);
    }
}
