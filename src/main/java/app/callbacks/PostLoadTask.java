package app.callbacks;

import org.json.JSONException;

import app.dispatch.DispatchTask;
import se.fenvefen.tws.PostActivity;

/**
 * Kind 2 fetches the post with the given id (off the UI thread); a malformed answer closes the
 * viewer with a toast. Kinds 0 and 1 run on the pager once the first page is shown: they start
 * its video, kind 0 also in focus mode (the viewer was left in focus mode).
 */
public final class PostLoadTask implements Runnable {
    public final PostActivity activity;
    public final int value;
    public final int kind;

    public PostLoadTask(PostActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        final PostActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                try {
                    activity.fetchPost(this.value, 0);
                } catch (JSONException e) {
                    com.bumptech.glide.f_2.v(e);
                    activity.runOnUiThread(new DispatchTask(28, activity, e));
                }
                return;
            case 0:
                activity.setFocusMode(true);
                activity.playVideoAt(this.value);
                return;
            default:
                activity.playVideoAt(this.value);
        }
    }
}
