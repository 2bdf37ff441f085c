// Stand-in for media3's ListenerSet.Event: invoked once for each listener.
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
