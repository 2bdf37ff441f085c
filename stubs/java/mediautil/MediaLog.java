// Stand-in for media3 Log.
package mediautil;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    /**
     * Fixed tag "Media", where media3 Log.e takes a tag argument.
     */
    public static void error(String message, Throwable throwable) {
        Log.e("Media", message, throwable);
    }
}
