// Stand-in for Play services Tasks: maps a completed task to the next value (or task).
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
