// Stand-in for a library background worker that can be stopped.
package sync;

public class Worker {
    public volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
