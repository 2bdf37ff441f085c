/*
 * Runs the two halves of a page load for PostListManager. An instance with step 0 runs on a
 * background thread, looks up which fetched posts are in the seen-post database, marks or removes
 * them, and then posts an instance with step 1 to the UI thread. Step 1 copies the remaining posts
 * into the manager, reapplies the saved rating, type and order filters, updates the main
 * activity's paging state when the page came back empty, and refreshes the view. Both steps work
 * on the same posts list; step 1 is created at the end of step 0, so it sees the list that step 0
 * left.
 */
package app.zaldetro.model;

import base.BaseActivity;
import app.callbacks.MainActivityTask;
import app.listeners.MainHost;
import app.data.seen.SeenPost;
import app.playback.CompositeHolder;
import app.settings.AppPreferences;
import app.tasks.DatabaseHolder;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/*
 * Step 0 marks or hides already seen posts off the UI thread,
 * step 1 hands the result to the page on the UI thread.
 */
public final class PostLoadTask implements Runnable {
    /**
     * 0 selects the background step; any other value runs the UI step through the default branch.
     */
    public final int step;
    public final PostListManager manager;
    public final ArrayList posts;
    public final BaseActivity activity;

    public PostLoadTask(PostListManager manager, ArrayList posts, BaseActivity activity, int step) {
        this.step = step;
        this.manager = manager;
        this.posts = posts;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                PostListManager manager = this.manager;
                ArrayList posts = this.posts;
                BaseActivity activity = this.activity;
                ArrayList ids = new ArrayList();
                Iterator it = posts.iterator();
                while (it.hasNext()) {
                    ids.add(Integer.valueOf(((Post) it.next()).id));
                }
                // For the first page of a tag search, the newest createdAt among the fetched posts
                // is saved with the tags; with no posts that value stays 0.
                if (manager.pageIndex == 1 && !manager.tags.isEmpty()) {
                    // Created on first use, then reused through the static field.
                    if (CompositeHolder.fallbackInstance == null) {
                        CompositeHolder.fallbackInstance = new CompositeHolder(activity, 20);
                    }
                    CompositeHolder tracker = CompositeHolder.fallbackInstance;
                    List tags = manager.tags;
                    long newest = 0L;
                    Iterator it2 = posts.iterator();
                    while (it2.hasNext()) {
                        long createdAt = ((Post) it2.next()).createdAt;
                        if (createdAt > newest) {
                            newest = createdAt;
                        }
                    }
                    tracker.saveSearchQuery(tags, newest);
                }
                DatabaseHolder holder = DatabaseHolder.getInstance(activity);
                ArrayList seenIds;
                // The query runs while holding the holder's monitor, so two load tasks query the
                // database one at a time.
                synchronized (holder) {
                    List seen = ((AppSeenDatabase) holder.database).seenDao().findByIds(ids);
                    seenIds = new ArrayList();
                    if (seen != null) {
                        for (SeenPost entity : (List<SeenPost>) seen) {
                            seenIds.add(Integer.valueOf(entity.postId));
                        }
                    }
                }
                ArrayList hidden = new ArrayList();
                // With grid_hide_seen off, which is the default, seen posts stay and get marked;
                // with it on they are removed. Unseen posts have marked reset to false either way.
                boolean hideSeen = manager.settings.getPrefs().getBoolean("grid_hide_seen", false);
                Iterator it3 = posts.iterator();
                while (it3.hasNext()) {
                    Post p = (Post) it3.next();
                    // p.id is autoboxed for contains, which searches seenIds linearly for each
                    // post.
                    if (seenIds.contains(p.id)) {
                        if (hideSeen) {
                            hidden.add(p);
                        } else {
                            p.marked = true;
                        }
                    } else {
                        p.marked = false;
                    }
                }
                // Example: 20 posts of which 5 were seen, with hiding on, give inFlight 5 and
                // leave 15 posts; with hiding off inFlight is 0.
                manager.inFlight = hidden.size();
                if (!hidden.isEmpty()) {
                    posts.removeAll(hidden);
                }
                activity.runOnUiThread(new PostLoadTask(manager, posts, activity, 1));
                return;
            }
            default: {
                PostListManager manager = this.manager;
                ArrayList posts = this.posts;
                BaseActivity activity = this.activity;
                int page = manager.pageIndex;
                // ready is set before filtering so isEmptyAndReady below can report true.
                manager.ready = true;

                // The lists are cleared and refilled in place because the fields are final and
                // displayed is the adapter's own list.
                ArrayList currentPosts = manager.posts;
                currentPosts.clear();
                manager.displayed.clear();
                currentPosts.addAll(posts);
                manager.finishedLoading = false;

                AppPreferences settings = manager.settings;
                int rating = settings.getFilterRating();
                int type = settings.getFilterType();
                int order = settings.getFilterOrder();
                List tags = manager.tags;
                boolean isReverse;
                // A "fav:" tag takes its order from grid_fav_order, default true; otherwise a
                // non-empty tag list uses search_newest_first, default false, and null tags give
                // false. A true result makes applyFilter skip its order choice.
                favCheck: {
                    if (tags != null) {
                        for (String tag : (List<String>) tags) {
                            String lower = tag.toLowerCase(Locale.ENGLISH);
                            if (lower.startsWith("fav:") || lower.contains(" fav:")) {
                                isReverse = settings.getPrefs().getBoolean("grid_fav_order", true);
                                break favCheck;
                            }
                        }
                        isReverse = !tags.isEmpty() && settings.getPrefs().getBoolean("search_newest_first", false);
                    } else {
                        isReverse = false;
                    }
                }
                manager.applyFilter(rating, type, order, isReverse);

                // A page that a newer search has dropped leaves the grid's paging alone.
                if (activity instanceof MainHost && ((MainActivity) activity).pages.contains(manager)) {
                    if (manager.isEmptyAndReady()) {
                        MainActivity mainActivity = (MainActivity) activity;
                        // Only a page that wins the compareAndSet on isLoading records itself as
                        // last loaded; this block never resets the flag, so later empty pages skip
                        // it while it stays set.
                        if (mainActivity.isLoading.compareAndSet(false, true)) {
                            mainActivity.resultsReady.set(true);
                            mainActivity.lastLoadedIndex.set(page);
                            mainActivity.taskRunner.setPage(page);
                            // Searches every page except the last for the one with this index; if
                            // the pager is at or past it, MainActivityTask is queued with position
                            // i - 1, which is -1 when i is 0.
                            for (int i = 0; i < mainActivity.pages.size() - 1; i++) {
                                if (((PostListManager) mainActivity.pages.get(i)).pageIndex == page) {
                                    if (mainActivity.pager.getCurrentItem() >= i) {
                                        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, i - 1, 2));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    MainActivity mainActivity2 = (MainActivity) activity;
                    // The pager position is compared with page - 1, so page 3 matches position 2.
                    if (mainActivity2.pager.getCurrentItem() == page - 1) {
                        mainActivity2.updatePageState(page);
                    }
                }

                // Runs for every page, whether or not the activity still lists it.
                manager.postUpdate(activity);

                if (activity instanceof MainActivity) {
                    MainActivity main = (MainActivity) activity;
                    // Only the page the activity marks as current changes the bottom navigation.
                    if (main.currentPage == page) {
                        main.showBottomNav(false);
                    }
                }
                return;
            }
        }
    }
}
