// Stand-in for AndroidX ActivityResultRegistry: request codes per launcher, results handed to their callbacks.
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import contract.StartActivityContract;
import result.ResultLauncher;

public final class ResultRegistry {
    public final Activity activity;
    public final LinkedHashMap<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResults = new Bundle();
    private final Map<Integer, ResultLauncher> launchers = new HashMap<>();
    private int nextCode = 0x7f00;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ResultLauncher register(StartActivityContract contract, g.b_2 callback) {
        // Request codes count up by one here, where AndroidX draws random ones.
        int code = nextCode++;
        String key = "activity_rq#" + code;
        keyToRequestCode.put(key, code);
        ResultLauncher launcher = new ResultLauncher(this, key, code, contract, callback);
        launchers.put(code, launcher);
        return launcher;
    }

    public void launch(ResultLauncher launcher, Object input) {
        launchedKeys.add(launcher.key);
        launcher.contract.launch(activity, launcher.requestCode, input);
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launchedKeys.remove(launcher.key);
        // Delivers at once, unlike AndroidX, which holds a result in pendingResults until the
        // lifecycle is started; nothing fills that bundle here.
        launcher.callback.c(launcher.contract.parseResult(resultCode, data));
        return true;
    }

    public boolean dispatchPermissions(int requestCode, String[] permissions, int[] grantResults) {
        ResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launchedKeys.remove(launcher.key);
        launcher.callback.c(launcher.contract.parsePermissions(permissions, grantResults));
        return true;
    }
}
