// Stand-in for media3's ListenerSet: the player's listeners, told of each event in order.
package g2;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ListenerSet<T> {
    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    /** add(listener). */
    public void a(T listener) {
        if (listener != null && !released) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(Consumer<T> event) {
        for (T listener : listeners) {
            event.accept(listener);
        }
    }

    /** Sends an event (an app.util.ListenerEvent) with its flag to every listener. */
    public void sendEvent(int eventFlag, Object event) {
        if (event instanceof app.util.ListenerEvent) {
            for (T listener : listeners) {
                ((app.util.ListenerEvent) event).invoke(listener);
            }
        }
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
