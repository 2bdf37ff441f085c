// Stand-in for a library logger: formats a message and writes it to the Android log at the given level.
package logging;

import android.media.AudioManager;
import android.util.Log;

import java.util.Locale;

public final class HtmlUtils {
    public static AudioManager audioManager;

    private HtmlUtils() {
    }

    public static void log(int level, String tag, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(Locale.ROOT, format, args);
        if (level >= 2) {
            Log.w(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
