// Stand-in for Guava's MoreExecutors.shutdownAndAwaitTermination: shuts an executor down and waits briefly for it.
package ld;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class b_2 {
    private b_2() {
    }

    public static void x(ExecutorService executor) {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
