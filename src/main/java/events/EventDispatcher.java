package events;

import android.os.Handler;

import app.download.Callback;
import background.BackgroundExecutor;

/**
 * The app's shared instance runs a registered screen's next load in the background (the comments
 * screen registers itself after each non-empty page, so pages load until one comes back empty).
 * An instance made with a handler carries a renderer's events to its listener on that handler.
 */
public final class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher(null, null);

    public final Handler handler;
    public final Object listener;

    public EventDispatcher(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void register(Callback callback) {
        BackgroundExecutor.getInstance().execute(callback);
    }
}
