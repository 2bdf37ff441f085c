// Stand-in for an executor that limits running tasks with a semaphore.
package scheduling;

import java.util.concurrent.Semaphore;

public class BlockingExecutor {
    public final Semaphore permits;

    public BlockingExecutor(int count) {
        this.permits = new Semaphore(count);
    }
}
