// Stand-in for AndroidX biometric's animated-icon helper: starts an animatable drawable.
package u;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class z_2 {
    private z_2() {
    }

    public static void a(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
