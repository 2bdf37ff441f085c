// Stand-in for AndroidX BackEventCompat API-36 helper (short name): the event's frame time.
package androidx.browser.customtabs;

import android.window.BackEvent;

public final class k {
    private k() {
    }

    public static long b(BackEvent event) {
        try {
            return (Long) BackEvent.class.getMethod("getFrameTimeMillis").invoke(event);
        } catch (ReflectiveOperationException e) {
            return 0L;
        }
    }
}
