// Stand-in for kotlinx.coroutines Job as cancelled with an optional cause.
package jobs;

public interface Cancellable {
    void cancel(Throwable cause);
}
