// Stand-in for a task wrapper that holds the future its callable completes.
package tasks;

public class FutureHolder {
    public Object future;

    public FutureHolder(Object future) {
        this.future = future;
    }
}
