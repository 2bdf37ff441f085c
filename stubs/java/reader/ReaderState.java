// Stand-in for a cancellable stream reader's state: whether it was cancelled or has finished.
package reader;

public class ReaderState {
    public volatile boolean cancelled;
    public volatile boolean done;
}
