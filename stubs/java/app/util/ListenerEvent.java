// Stand-in for media3's ListenerSet.Event: one call made on each listener.
package app.util;

public interface ListenerEvent {
    void invoke(Object listener);
}
