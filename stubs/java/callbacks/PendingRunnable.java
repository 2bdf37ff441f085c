// Stand-in for a one-shot posted callback: runs the runnable it holds, which its owner may clear before it runs.
package callbacks;

public class PendingRunnable implements Runnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Runnable r = runnable;
        if (r != null) {
            r.run();
        }
    }
}
