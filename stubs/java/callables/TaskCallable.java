// Stand-in for a callable that yields the next Play services task.
package callables;

public interface TaskCallable {
    Object call();
}
