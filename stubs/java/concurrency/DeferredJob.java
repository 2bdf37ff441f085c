// Stand-in for kotlinx.coroutines Job as cancelled by a lifecycle observer.
package concurrency;

import java.util.concurrent.CancellationException;

public interface DeferredJob {
    void cancel(CancellationException cause);
}
