// Stand-in for Play services Tasks: the producer side of a Task, completed once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.trySet(result, null, false)) {
            // Completing an already completed task throws a plain IllegalStateException here,
            // where the library throws its DuplicateTaskCompletionException subclass.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.trySet(result, null, false);
    }

    public void setException(Exception e) {
        if (!task.trySet(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetException(Exception e) {
        return task.trySet(null, e, false);
    }

    public boolean trySetCanceled() {
        return task.trySet(null, null, true);
    }
}
