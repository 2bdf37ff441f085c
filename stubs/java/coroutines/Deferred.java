// Stand-in for kotlinx.coroutines Deferred: runs completion handlers once it completes.
package coroutines;

import java.util.ArrayList;
import java.util.List;

import futures.CompletionHandler;

/**
 * Nothing here ever completes it, so handlers are stored but never run.
 */
public class Deferred {
    private final List<CompletionHandler> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    public synchronized void invokeOnCompletion(CompletionHandler handler) {
        if (completed) {
            handler.invoke(cause);
        } else {
            handlers.add(handler);
        }
    }
}
