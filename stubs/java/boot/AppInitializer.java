// Stand-in for FirebaseApp.initializeApp: keeps the application context; the Firebase stand-ins need nothing more.
package boot;

import android.content.Context;

public final class AppInitializer {
    public static Context applicationContext;

    private AppInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }
}
