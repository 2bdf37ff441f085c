// Stand-in for a handler-backed poster.
package media;

import android.os.Handler;

public class HandlerPoster {
    public final Handler handler;

    public HandlerPoster(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
