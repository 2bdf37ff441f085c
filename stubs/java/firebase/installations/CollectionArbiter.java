// Stand-in for Crashlytics' DataCollectionArbiter: the collection switch, kept in its own prefs.
package firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CollectionArbiter {
    public final SharedPreferences prefs;
    public final Object lock = new Object();
    public Boolean overrideEnabled;
    public boolean taskResolved;
    public TaskCompletionSource<Void> enabledTask = new TaskCompletionSource<>();

    public CollectionArbiter(Context context) {
        this.prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (this.prefs.contains("firebase_crashlytics_collection_enabled")) {
            this.overrideEnabled = this.prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
        synchronized (this.lock) {
            if (isCollectionEnabled()) {
                this.enabledTask.trySetResult(null);
                this.taskResolved = true;
            }
        }
    }

    /**
     * With no stored override this returns true; Crashlytics instead falls back to the manifest
     * flag and FirebaseApp's default.
     */
    public synchronized boolean isCollectionEnabled() {
        return this.overrideEnabled == null || this.overrideEnabled;
    }
}
