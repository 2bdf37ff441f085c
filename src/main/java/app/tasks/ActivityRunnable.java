package app.tasks;

/**
 * Runs a step for an activity. Kind 16 reloads the download manager's list on a new thread (the
 * list step posts this again a second later, so the list keeps refreshing while the screen is
 * open).
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Thread(new androidx.lifecycle.m0(this, 11)).start();
    }
}
