// Stand-in for WorkManager's serial task queue: after each task, the next queued one is started.
package worktasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.callbacks.TaskRunnable;

public class TaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable(16, this, command));
        if (active == null) {
            next();
        }
    }

    public synchronized void next() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
