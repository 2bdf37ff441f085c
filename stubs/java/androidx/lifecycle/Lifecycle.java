// Stand-in for AndroidX Lifecycle: state plus observers, under its long and short member names.
package androidx.lifecycle;

public abstract class Lifecycle extends q_2 {
    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        public o_2 toShort() {
            return o_2.values()[ordinal()];
        }

        public static Event of(o_2 event) {
            return values()[event.ordinal()];
        }
    }

    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public void addObserver(y_2 observer) {
        a(observer);
    }

    public void removeObserver(y_2 observer) {
        c(observer);
    }

    public State getCurrentState() {
        return State.values()[b().ordinal()];
    }
}
