// Stand-in for a scheduler permit backed by a semaphore.
package scheduling;

import java.util.concurrent.Semaphore;

public final class SemaphorePermit implements Permit {
    public final Semaphore semaphore;

    public SemaphorePermit(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
