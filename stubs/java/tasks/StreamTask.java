// Stand-in for a stream reader's timeout task: cancels the reader if still running, and holds its scheduled future.
package tasks;

import app.dispatch2.MultiTypeHolder;

public class StreamTask {
    public MultiTypeHolder reader;
    public Object future;
}
