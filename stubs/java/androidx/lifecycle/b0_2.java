// Stand-in for AndroidX LifecycleRegistry: keeps the state and tells the observers of each event.
package androidx.lifecycle;

import java.util.ArrayList;

public class b0_2 extends Lifecycle {
    public final Object owner;
    public p_2 state = p_2.INITIALIZED;
    public final ArrayList<y_2> observers = new ArrayList<>();

    public b0_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(y_2 observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        // A late observer is walked up to the current state, as the library does.
        o_2[] ups = {o_2.ON_CREATE, o_2.ON_START, o_2.ON_RESUME};
        p_2[] reached = {p_2.CREATED, p_2.STARTED, p_2.RESUMED};
        for (int i = 0; i < ups.length && state.compareTo(reached[i]) >= 0; i++) {
            send(observer, ups[i]);
        }
    }

    @Override
    public p_2 b() {
        return state;
    }

    @Override
    public void c(y_2 observer) {
        observers.remove(observer);
    }

    public void f(o_2 event) {
        state = event.a();
        for (y_2 observer : new ArrayList<>(observers)) {
            send(observer, event);
        }
        if (state == p_2.DESTROYED) {
            observers.clear();
        }
    }

    public void handleEvent(Lifecycle.Event event) {
        f(event.toShort());
    }

    private void send(y_2 observer, o_2 event) {
        if (observer instanceof x_2) {
            ((x_2) observer).k(owner instanceof z_2 ? (z_2) owner : null, event);
        }
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null, Lifecycle.Event.of(event));
        }
    }
}
