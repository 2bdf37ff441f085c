/*
 * Shows toasts from any thread. show makes the toast at once on the main thread and otherwise
 * posts it to the main looper. Every static factory returns a new Toaster with kind 0 for the
 * context, and none is cached.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    public final Context context;
    public final int kind;

    public Toaster(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public static Toaster get(Context context) {
        return new Toaster(context, 0);
    }

    public static Toaster make(Context context) {
        return get(context);
    }

    public static Toaster from(Context context) {
        return get(context);
    }

    public static Toaster of(Context context) {
        return get(context);
    }

    public static Toaster with(Context context) {
        return get(context);
    }

    public static Toaster forContext(Context context) {
        return get(context);
    }

    public static Toaster getInstance(Context context) {
        return get(context);
    }

    public Context getContext() {
        return this.context;
    }

    public void show(CharSequence message, boolean longDuration) {
        // longDuration true picks LENGTH_LONG and false picks LENGTH_SHORT.
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // Toast.makeText needs a thread with a looper, so a call from another thread posts the
        // work instead. The message and duration are captured now, and the toast appears after the
        // main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(this.context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.context, message, duration).show());
        }
    }
}
