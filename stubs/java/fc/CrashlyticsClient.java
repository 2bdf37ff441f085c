// Stand-in for FirebaseCrashlytics: keeps the collection setting; reports nothing.
package fc;

import android.app.ActivityThread;

import firebase.installations.CrashCore;

public final class CrashlyticsClient {
    private static CrashlyticsClient instance;

    public final CrashCore core;

    private CrashlyticsClient() {
        this.core = new CrashCore(ActivityThread.currentApplication());
    }

    /**
     * Built lazily from the current application, not from FirebaseApp.
     */
    public static synchronized CrashlyticsClient getInstance() {
        if (instance == null) {
            instance = new CrashlyticsClient();
        }
        return instance;
    }
}
