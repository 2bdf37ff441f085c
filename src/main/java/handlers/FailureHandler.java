package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener for background work whose failure only needs recording (kind 25: the donate
 * leaderboard query).
 */
public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FailureHandler", "Task " + this.kind + " failed", e);
    }
}
