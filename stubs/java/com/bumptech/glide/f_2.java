// Stand-in for the jsoup-style connect entry point, merged with the app's log/report and state-check helpers under this name.
package com.bumptech.glide;

import android.util.Log;

public final class f_2 {
    private static final String TAG = "tws";

    private f_2() {
    }

    /** A new connection to the url. */
    public static yh.f_2 f(String url) {
        return new yh.f_2(url);
    }

    /** Logs a message. */
    public static void t(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Logs a caught exception. */
    public static void v(Throwable throwable) {
        Log.w(TAG, String.valueOf(throwable), throwable);
    }

    /** Throws IllegalStateException with the formatted message when the condition is false. */
    public static void o(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(args.length == 0 ? message : String.format(message, args));
        }
    }

    /** The value a server timestamp replaced, or null. */
    public static ge.j1 l(ge.j1 value) {
        Object previous = value.L().w().get("__previous_value__");
        return previous instanceof ge.j1 ? (ge.j1) previous : null;
    }

    /** The local write time of a pending server timestamp. */
    public static ge.j1.Stamp k(ge.j1 value) {
        return ((ge.j1) value.L().w().get("__local_write_time__")).O();
    }

    /** Fails with the message. */
    public static RuntimeException h(String message) {
        throw new IllegalStateException("INTERNAL ASSERTION FAILED: " + message);
    }
}
