// Stand-in for Firestore's Logger: writes a formatted message to the Android log at the given level.
package e2;

import android.util.Log;

public final class d_2 {
    private d_2() {
    }

    public static void Q(int level, String tag, String format, Object... args) {
        String message = String.format(format, args);
        if (level >= 2) {
            Log.w("Firestore", tag + ": " + message);
        } else {
            Log.d("Firestore", tag + ": " + message);
        }
    }
}
