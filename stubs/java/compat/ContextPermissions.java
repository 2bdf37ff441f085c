// Stand-in for AndroidX ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;
import android.os.Process;

public final class ContextPermissions {
    private ContextPermissions() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // There is no null-permission check here, unlike AndroidX, which throws.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
