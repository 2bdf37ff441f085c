// Stand-in for Crashlytics' CommonUtils.getResourcesIdentifier: a resource id looked up by name and type in the app package.
package firebase.installations;

import android.content.Context;

public final class CrashlyticsUtils {
    private CrashlyticsUtils() {
    }

    public static int getResourcesIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
