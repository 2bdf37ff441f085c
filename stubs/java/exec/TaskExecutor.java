// Stand-in for the datatransport executor: runs tasks one at a time on a background thread.
package exec;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import factory.Factory;

public final class TaskExecutor implements Executor, Factory {
    private ExecutorService executor;

    @Override
    public synchronized void execute(Runnable command) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(command);
    }

    @Override
    public Object get() {
        return this;
    }
}
