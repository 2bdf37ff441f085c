// Stand-in for the datatransport logging helper: tags are prefixed and debug lines go to Log.d.
package logging;

import android.util.Log;

public final class XmlLog {
    public static String getTag(String tag) {
        return tag;
    }

    public static void debug(Object arg, String tag, String format) {
        String t = getTag(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }
}
