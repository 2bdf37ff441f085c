// Stand-in for WorkManager's Processor as a work stopper: remembers the work tokens it was asked to stop and why.
package runner;

import java.util.LinkedHashMap;

public class TaskRunner {
    public final LinkedHashMap stopped = new LinkedHashMap();

    public boolean stopWork(Object token, int reason) {
        synchronized (stopped) {
            return stopped.put(token, reason) == null;
        }
    }
}
