// Stand-in for Firebase Remote Config's start-up task continuations (kinds 9 and 10): each step passes on an empty result.
package ui;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

@SuppressWarnings("rawtypes")
public final class ContinuationStep implements SuccessContinuation {
    public final int kind;

    public ContinuationStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
