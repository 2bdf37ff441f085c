package follow;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import se.fenvefen.tws.service.FollowingJobService;

/**
 * Schedules the periodic check of followed tags (FollowingJobService, job 94174434). The same
 * class also holds the argument and state checks that throw on a false condition.
 */
public final class FollowSync {
    public static final int JOB_ID = 94174434;

    private FollowSync() {
    }

    /**
     * Without replace, a job that is already scheduled is kept as it is.
     */
    public static void schedule(Context context, boolean onlyWifi, int periodMinutes, boolean replace) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (!replace && scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, FollowingJobService.class))
                .setRequiredNetworkType(onlyWifi ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(periodMinutes * 60000L)
                .build();
        scheduler.schedule(job);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
