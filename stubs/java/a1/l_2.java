// Stand-in for AndroidX HandlerCompat on API 28+: an asynchronous Handler on the given looper.
package a1;

import android.os.Handler;
import android.os.Looper;

public final class l_2 {
    private l_2() {
    }

    public static Handler b(Looper looper) {
        return Handler.createAsync(looper);
    }
}
