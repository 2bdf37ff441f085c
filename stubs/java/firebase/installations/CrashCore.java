// Stand-in for Crashlytics' core: holds the collection arbiter (nothing is reported).
package firebase.installations;

import android.content.Context;

public final class CrashCore {
    public final CollectionArbiter collectionArbiter;

    public CrashCore(Context context) {
        this.collectionArbiter = new CollectionArbiter(context);
    }
}
