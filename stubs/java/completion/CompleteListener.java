// Stand-in for Remote Config's start-up completion listener: records that the fetch-and-activate chain finished.
package completion;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

@SuppressWarnings("rawtypes")
public final class CompleteListener implements OnCompleteListener {
    public final Object owner;
    public final int kind;
    public volatile boolean completed;

    public CompleteListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        completed = true;
    }
}
