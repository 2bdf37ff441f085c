// Stand-in for Firestore's one-shot get(): completes the task with the first snapshot, then stops listening.
package datastore;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompleter {
    public final TaskCompletionSource source;
    public final TaskCompletionSource registration;
    public final int kind;

    public TaskCompleter(TaskCompletionSource source, TaskCompletionSource registration, int kind) {
        this.source = source;
        this.registration = registration;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public void onEvent(Object value, Exception error) {
        if (error != null) {
            this.source.trySetException(error);
        } else {
            this.source.trySetResult(value);
        }
        this.registration.getTask().addOnSuccessListener(r -> ((ListenRegistration) r).remove());
    }
}
