// Stand-in for androidx concurrent's CallbackToFutureAdapter.Completer.
package concurrent;

public class Completer {
    public Object result;
    public Throwable error;
    public boolean cancelled;

    public boolean set(Object value) {
        // Always overwrites and returns true; AndroidX sets only once.
        result = value;
        return true;
    }

    public boolean setException(Throwable t) {
        error = t;
        return true;
    }
}
