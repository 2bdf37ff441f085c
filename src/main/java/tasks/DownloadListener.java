package tasks;

import java.io.File;

import app.browse.PostAdapter;
import app.viewholder.PostViewHolder;
import app.viewholder.ProgressUpdater;
import base.BaseActivity;

/**
 * Hears a post's full-size file download (from the download thread) and updates its page on the
 * UI thread: the progress, then a new bind of the media that shows the file, or the error. Only the
 * media is bound again: a full item change would drop a favourite or vote reply that arrives in the
 * same frame, and would scroll the page back to the top.
 */
public final class DownloadListener {
    public final int position;
    public final PostAdapter adapter;
    public final PostViewHolder holder;
    public final BaseActivity activity;

    public DownloadListener(int position, PostAdapter adapter, PostViewHolder holder, BaseActivity activity) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
    }

    public void onProgress(int percent, double loaded, double total) {
        if (this.holder.getBindingAdapterPosition() != this.position) return;
        this.activity.runOnUiThread(new ProgressUpdater(this.holder, percent, this.activity, loaded, total));
    }

    public void onComplete(File file) {
        this.activity.runOnUiThread(() -> {
            if (this.adapter.isActivityAlive() && this.holder.getBindingAdapterPosition() == this.position) {
                this.adapter.bindMedia(this.holder, this.adapter.posts.get(this.position), this.activity, false);
            }
        });
    }

    public void onError(String message) {
        this.activity.runOnUiThread(() -> {
            if (this.holder.getBindingAdapterPosition() == this.position) {
                PostAdapter.showError(this.holder, true, message, this.activity);
            }
        });
    }
}
