// Stand-in for media3's MediaSourceEventListener.EventDispatcher entry: the handler listener calls are posted to and the player they go to.
package app.queue;

public class ListenerHolder {
    public Object handler;
    public Object player;

    public ListenerHolder(Object handler, Object player) {
        this.handler = handler;
        this.player = player;
    }
}
