// Stand-in for okio's AsyncTimeout: timedOut() runs when the deadline passes.
package app.url;

import java.io.IOException;
import java.io.InterruptedIOException;

public abstract class AsyncTimeout {
    public void timedOut() {
    }
}
