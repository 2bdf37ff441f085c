// Stand-in for WorkManager's StartStopToken: names the work being run.
package work;

import workspec.WorkId;

public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
