// Stand-in for Firebase Auth's token refresher (never scheduled: nobody is signed in).
package cc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i_2 {
    public static final Logger f = new Logger();

    public long a;
    public long b = 30L;
    public Handler d = new Handler(Looper.getMainLooper());
    public Runnable e = () -> { };

    public static final class Logger {
        public void c(String message) {
            Log.d("TokenRefresher", message);
        }
    }
}
