// Stand-in for WorkManager's CancelWorkRunnable helpers.
package worktasks;

import work.WorkController;

public final class WorkCanceller {
    /**
     * This only records the id; WorkManager also marks the work cancelled in its database and
     * stops it if it is running.
     */
    public static void cancel(WorkController controller, String workSpecId) {
        synchronized (controller.cancelledIds) {
            controller.cancelledIds.add(workSpecId);
        }
    }
}
