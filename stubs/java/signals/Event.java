// Stand-in for Firebase's component event: a payload delivered to subscribers.
package signals;

public class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
