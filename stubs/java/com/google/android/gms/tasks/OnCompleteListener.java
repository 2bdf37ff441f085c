// Stand-in for Play services Tasks: listener called with the task once it completes in any way.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
