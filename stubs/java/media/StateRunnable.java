// Stand-in for the task that delivers a shared state's new value.
package media;

public final class StateRunnable implements Runnable {
    public final SharedState state;
    public final Object value;
    public final int kind;

    public StateRunnable(SharedState state, Object value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.value = value;
    }
}
