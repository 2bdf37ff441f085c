// Stand-in for AndroidX activity-result contracts: kind 0 starts an activity for a result, kind 1 requests one permission.
package contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class StartActivityContract {
    public final int kind;

    public StartActivityContract(int kind) {
        this.kind = kind;
    }

    public void launch(Activity activity, int requestCode, Object input) {
        if (kind == 1) {
            String permission = (String) input;
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
            } else {
                activity.requestPermissions(new String[]{permission}, requestCode);
            }
        } else {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }

    /** Kind 0: the returned data, or null unless the result is OK. */
    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK ? data : null;
    }

    /** Kind 1: whether the permission was granted. */
    public Object parsePermissions(String[] permissions, int[] grantResults) {
        return Boolean.valueOf(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
