// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): a delayed retry.
package remote;

public class ScheduledTask implements Runnable {
    public final Runnable task;

    public ScheduledTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
