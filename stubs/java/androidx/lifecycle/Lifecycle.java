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
    }

    public void addObserver(y_2 observer) {
        a(observer);
    }
}
