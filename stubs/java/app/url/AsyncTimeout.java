// Stand-in for okio's AsyncTimeout: timedOut() runs when the deadline passes.
package app.url;

public abstract class AsyncTimeout {
    public void timedOut() {
    }
}
