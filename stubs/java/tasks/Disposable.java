// Stand-in for kotlinx.coroutines DisposableHandle: undoes a registration when disposed.
package tasks;

public interface Disposable {
    void dispose();
}
