// Stand-in for AndroidX ContextCompat: drawable, colour and system-service lookups on the framework Context.
package l0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class c_2 {
    private c_2() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
