// Stand-in for kotlinx.coroutines HandlerContext: a dispatcher that posts coroutine work to an Android Handler.
package app.dispatch;

import android.os.Handler;

public class Task {
    public final Handler handler;

    public Task(Handler handler) {
        this.handler = handler;
    }
}
