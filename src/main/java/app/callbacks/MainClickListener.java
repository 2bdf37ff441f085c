/*
 * Handles taps for three controls of the main screen, chosen by kind. It reads the activity's
 * search, settings and paging state. The page label either opens the go-to-page dialog directly or
 * first runs LatestPageTask.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import app.post.LatestPageTask;
import se.fenvefen.tws.MainActivity;

/**
 * Kind 0 is the search button, 1 the "read" action of the new-dmail notice and 2 the page number
 * label, which opens the go-to-page dialog like the menu item.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The search field loses focus before the search starts.
                activity.searchView.clearFocus();
                activity.search(true);
                return;
            case 1: {
                // The dmail page opens on one of two fixed hosts, chosen by the usesE621Host
                // setting.
                final String host = activity.settings.usesE621Host() ? "https://e621.net" : "https://e926.net";
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(host + "/dmails")));
                return;
            }
            default:
                // The progress bar is shown on both paths below.
                activity.progressBar.setVisibility(View.VISIBLE);
                // LatestPageTask runs only when nothing is loading, search tags are set and
                // totalPostCount is exactly 750; in every other case the dialog opens with the
                // current count.
                if (activity.isLoading.get() || activity.searchTags.isEmpty() || activity.totalPostCount != 750) {
                    activity.showGoToPageDialog(activity.totalPostCount);
                } else {
                    new LatestPageTask(activity, activity.searchTags, activity.settings, activity.postsPerPage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
        }
    }
}
