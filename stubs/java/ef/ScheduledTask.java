// Stand-in for a scheduled library task that can be marked cancelled before its future is cancelled.
package ef;

public class ScheduledTask implements Runnable {
    public volatile boolean cancelled;
    public final Runnable body;

    public ScheduledTask(Runnable body) {
        this.body = body;
    }

    @Override
    public void run() {
        if (!cancelled) {
            body.run();
        }
    }
}
