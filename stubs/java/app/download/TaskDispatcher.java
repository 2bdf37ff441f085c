// Stand-in for a merged media event dispatcher / scheduled watchdog: holds the handler events are posted on and the delegate (listener or scheduled executor); start() has nothing scheduled to restart.
package app.download;

public final class TaskDispatcher {
    public Object handler;
    public Object delegate;

    public TaskDispatcher(Object handler, Object delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    public void start() {
    }
}
