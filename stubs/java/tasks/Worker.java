// Stand-in for a library worker that processes tasks handed to it on a dispatcher.
package tasks;

import app.dispatch.Task;

public class Worker {
    public int processed;

    public void process(Task task) {
        processed++;
    }
}
