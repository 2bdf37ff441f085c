// Stand-in for WorkManager's ExecutionListener.
package work;

import workspec.WorkId;

public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
