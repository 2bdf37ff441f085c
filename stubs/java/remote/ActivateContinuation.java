// Stand-in for Remote Config's activate step: nothing was fetched, so nothing is activated (false).
package remote;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return Tasks.forResult(Boolean.FALSE);
    }
}
