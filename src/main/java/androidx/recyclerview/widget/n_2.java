package androidx.recyclerview.widget;

import background.BackgroundExecutor;
import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.MainActivity;

/**
 * Scroll listener of the app's lists. Kinds 1 (pools), 2 (sets) and 3 (tags) load the next page
 * when the list is scrolled to its end and more pages exist. Kind 4 (main grid in page-button
 * mode) brings the bottom bar back at the end of a page, where its buttons lead on.
 */
public final class n_2 extends RecyclerView.OnScrollListener {
    public final Object activity;
    public final int kind;

    public n_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return;
        switch (this.kind) {
            case 1: {
                final BrowsePoolsActivity pools = (BrowsePoolsActivity) this.activity;
                if (pools.hasMore) {
                    pools.hasMore = false;
                    BackgroundExecutor.getInstance().execute(pools);
                }
                return;
            }
            case 2: {
                final BrowseSetsActivity sets = (BrowseSetsActivity) this.activity;
                if (sets.hasMore) {
                    sets.hasMore = false;
                    sets.runOnUiThread(new com.applovin.impl.w9_2(1, sets, true));
                    BackgroundExecutor.getInstance().execute(sets);
                }
                return;
            }
            case 3: {
                final BrowseTagsActivity tags = (BrowseTagsActivity) this.activity;
                if (tags.hasMore) {
                    tags.hasMore = false;
                    tags.runOnUiThread(new com.applovin.impl.w9_2(2, tags, true));
                    BackgroundExecutor.getInstance().execute(tags);
                }
                return;
            }
            default:
                ((MainActivity) this.activity).showBottomNav(true);
        }
    }
}
