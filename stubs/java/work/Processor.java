// Stand-in for WorkManager's Processor: its lock and execution listeners.
package work;

import java.util.ArrayList;
import java.util.List;

public class Processor {
    public final Object lock = new Object();
    public final List<ExecutionListener> listeners = new ArrayList<>();
}
