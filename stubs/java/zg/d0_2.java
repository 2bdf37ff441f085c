// Stand-in for kotlinx.coroutines CompletionState helpers: turns a result into the state a job completes with.
package zg;

public final class d0_2 {
    private d0_2() {
    }

    public static Object w(Object result) {
        return result;
    }
}
