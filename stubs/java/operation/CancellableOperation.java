// Stand-in for an operation that can be cancelled.
package operation;

public class CancellableOperation {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
