/*
 * Drives one page of the post grid: it keeps the raw posts for a tag search, a filtered copy that
 * the PostGridAdapter draws, and the page's error state. onDone builds a PostsPageRequest and
 * hands it to the Dispatcher with this object as listener. onPostsLoaded passes the results to a
 * PostLoadTask on a background thread, which comes back on the UI thread to refill posts and call
 * applyFilter. onError clears both lists and stores a message. UI refreshes go through postUpdate,
 * which does nothing once the activity is gone or no binding is set.
 */
package app.zaldetro.model;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.browse.PostGridAdapter;
import app.callbacks.TaskRunnable;
import app.download.Callback;
import app.holder.TagHistory;
import listeners.ErrorListener;
import listeners.PostCallbacks;
import listeners.PostClickListener;
import listeners.PostListListener;
import app.media.MediaTypes;
import app.post.PostsPageRequest;
import app.settings.AppPreferences;
import comparators.ComparatorSort;
import app.ui.Dispatcher;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PostListManager implements PostListListener, ErrorListener, Callback {
    public static final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    /**
     * Static and shared by every page; a manager built for page 1 resets it to false.
     */
    public static AtomicBoolean refreshFlag = new AtomicBoolean(false);
    public final PostGridAdapter adapter;
    public final WeakReference<BaseActivity> activityRef;
    public final AtomicBoolean busy;
    public final Dispatcher dispatcher;
    /**
     * The filtered, ordered list the adapter draws. It is cleared and refilled in place, so the
     * adapter and PostActivity.pendingPosts keep seeing the same object.
     */
    public final LinkedList displayed;
    public boolean finishedLoading;
    public RecyclerView recyclerView;
    public final boolean safeMode;
    public final int startPage;
    public final AppPreferences settings;
    public final int pageIndex;
    public int totalCount;
    public final List tags;
    public final ArrayList posts;
    public final ArrayList pending;
    /**
     * PostLoadTask sets this to the number of seen posts it hid; isEmptyAndReady requires it to be
     * zero.
     */
    public int inFlight;
    public boolean ready;
    public boolean showingError;
    public String errorMessage;
    public TagHistory query;

    public PostListManager(
            ArrayList posts,
            ArrayList tags,
            BaseActivity activity,
            int pageIndex,
            AppPreferences settings,
            PostCallbacks callbacks,
            int startPage,
            long newLabelSince) {
        this.posts = posts;
        this.finishedLoading = false;
        // Starts as an unfiltered copy of posts until applyFilter runs.
        this.displayed = new LinkedList(posts);
        this.tags = tags;
        this.activityRef = new WeakReference(activity);
        this.pageIndex = pageIndex;
        this.recyclerView = null;
        this.busy = new AtomicBoolean(false);
        this.dispatcher = new Dispatcher(settings, 23);
        // The adapter receives displayed itself rather than a copy, so later in-place changes show
        // after notifyDataSetChanged.
        this.adapter = new PostGridAdapter(this.displayed, this, settings, callbacks, this.activityRef);
        this.adapter.newLabelSince = newLabelSince;
        this.pending = new ArrayList();
        this.totalCount = 0;
        this.inFlight = 0;
        this.settings = settings;
        this.startPage = startPage;
        this.safeMode = settings.isGridNavigate();
        // Only the first page resets the shared refreshFlag, creating it if it is null.
        if (pageIndex == 1) {
            if (refreshFlag == null) {
                refreshFlag = new AtomicBoolean(false);
            } else {
                refreshFlag.set(false);
            }
        }
        this.showingError = false;
        this.errorMessage = null;
        // A page index of 0 or less starts ready; higher pages wait for PostLoadTask step 1 to set
        // ready.
        this.ready = pageIndex > 0 ? false : true;
        this.busy.set(false);
    }

    /**
     * Example: title "Load failed" with a detail containing "AuthenticationFailure" gives title,
     * blank line, detail, blank line, then the localized auth hint. A title alone gives just the
     * title; both null give null, which onError stores as it is.
     */
    public static String buildErrorMessage(String errorTitle, String errorDetail, BaseActivity activity) {
        if (errorTitle == null && errorDetail == null) {
            return null;
        }
        StringBuilder errorText = new StringBuilder();
        if (errorTitle != null) {
            errorText.append(errorTitle);
            if (errorDetail != null) {
                errorText.append("\n\n");
            }
        }
        if (errorDetail != null) {
            errorText.append(errorDetail);
            if (errorDetail.contains("AuthenticationFailure") && activity != null) {
                errorText.append("\n\n").append(activity.getString(R.string.page_error_auth_failure));
            }
        }
        return errorText.toString();
    }

    @Override
    public void onPostsLoaded(ArrayList posts, ArrayList pendingImages, int totalCount) {
        BaseActivity activity = this.activityRef.get();
        // Results that arrive for a finishing or destroyed activity are dropped, leaving lists and
        // error state untouched.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.pending.clear();
            this.pending.addAll(pendingImages);
            this.totalCount = totalCount;
            this.showingError = false;
            this.errorMessage = null;
            if (!posts.isEmpty()) {
                for (String s : (List<String>) this.tags) {
                    // The list is reversed once for each tag that names a pool, either as its
                    // first token or after a space.
                    if (s.startsWith("pool:") || s.contains(" pool:")) {
                        Collections.reverse(posts);
                    }
                }
            }
            // The seen-post lookup touches the database, so step 0 runs on a new thread and later
            // posts step 1 to the UI thread.
            new Thread(new PostLoadTask(this, posts, activity, 0)).start();
        }
    }

    /** The page's view holder, once the pager has bound it. */
    public TagHistory getBinding() {
        return this.query;
    }

    /**
     * True only when no posts remain, loading has finished, nothing is pending and no posts were
     * hidden as seen; a page whose posts were all hidden has inFlight above zero and is not
     * reported as empty.
     */
    public boolean isEmptyAndReady() {
        return this.posts.isEmpty() && this.ready && this.pending.isEmpty() && this.inFlight == 0;
    }

    @Override
    public void onError(String errorTitle, String errorDetail) {
        // Clearing ready along with the lists keeps isEmptyAndReady false while the error is
        // shown.
        this.ready = false;
        this.showingError = true;
        this.errorMessage = buildErrorMessage(errorTitle, errorDetail, this.activityRef.get());
        this.posts.clear();
        this.displayed.clear();
        this.finishedLoading = false;
        this.postUpdate(this.activityRef.get());
    }

    /**
     * Sets the dirty flag on each displayed post only; posts filtered out keep their flag.
     */
    public void setAllSelected(boolean selected) {
        Iterator it = this.displayed.iterator();
        while (it.hasNext()) {
            ((Post) it.next()).dirty = selected;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds displayed from posts. Bit 4 of allowedRatings admits rating "s", bit 2 admits "q",
     * bit 1 admits any other rating; for example, 6 keeps "s" and "q" posts and drops "e".
     */
    public void applyFilter(int allowedRatings, int typeFilter, int orderFilter, boolean favNewestFirst) {
        if (this.settings != null && this.adapter != null) {
            this.displayed.clear();
            // Posts rated "s" always pass when usesE621Host is false, whatever the mask says.
            boolean showSafe = (allowedRatings & 4) != 0 || !this.settings.usesE621Host();
            boolean showQuestionable = (allowedRatings & 2) != 0;
            boolean showExplicit = (allowedRatings & 1) != 0;
            // typeFilter 0 admits all three groups below, and 1, 2 and 3 admit one each; any other
            // value admits none and leaves the grid empty.
            boolean imageFilter = typeFilter == 0 || typeFilter == 1;
            boolean animFilter = typeFilter == 0 || typeFilter == 2;
            boolean videoFilter = typeFilter == 0 || typeFilter == 3;
            Iterator it = this.posts.iterator();
            while (it.hasNext()) {
                Post p = (Post) it.next();
                TimestampedEntry file = p.file;
                String rating = p.rating;
                // Any rating other than "s" or "q", an empty one included, counts as flag 1.
                int ratingFlag = rating.equalsIgnoreCase("s") ? 4 : (rating.equalsIgnoreCase("q") ? 2 : 1);
                boolean ratingMatch = (showExplicit && ratingFlag == 1)
                        || (showQuestionable && ratingFlag == 2)
                        || (showSafe && ratingFlag == 4);
                if (ratingMatch) {
                    // A typeOf of 0 passes under filter 1, 2 or 3 under filter 2, and 1 under
                    // filter 3; other typeOf values are never shown.
                    boolean typeMatch = (imageFilter && MediaTypes.typeOf(file.count) == 0)
                            || (animFilter && (MediaTypes.typeOf(file.count) == 2 || MediaTypes.typeOf(file.count) == 3))
                            || (videoFilter && MediaTypes.typeOf(file.count) == 1);
                    if (typeMatch) {
                        this.displayed.add(p);
                    }
                }
            }
            // When favNewestFirst is true, no ordering is applied and the filtered list keeps the
            // order of posts. Otherwise 1 reverses it, 2 and 3 sort with ComparatorSort, and any
            // other value keeps it.
            if (!favNewestFirst) {
                if (orderFilter == 1) {
                    Collections.reverse(this.displayed);
                } else if (orderFilter == 2) {
                    Collections.sort(this.displayed, new ComparatorSort(17));
                } else if (orderFilter == 3) {
                    Collections.sort(this.displayed, new ComparatorSort(18));
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public void postUpdate(BaseActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // Updates that arrive before query is set are dropped, not queued.
        if (this.query == null) return;
        activity.runOnUiThread(new TaskRunnable(15, this, activity));
    }

    @Override
    public void onDone() {
        // The startPage value serves as the page size here; a value of 0 or less falls back to
        // defaultLimit.
        PostsPageRequest params = new PostsPageRequest(this.startPage, this.settings);
        params.setTags(this.tags);
        int limit = this.startPage;
        params.limit = limit;
        if (limit <= 0) {
            params.limit = params.defaultLimit;
        }
        // Page index 0 requests page 1, the same as index 1.
        params.page = Math.max(this.pageIndex, 1);
        BaseActivity activity = this.activityRef.get();
        // The activity may already be null here, since only a weak reference is held.
        this.dispatcher.loadNotesAsync(params, activity, this);
    }

    @Override
    public void onPostClicked(int position) {
        BaseActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            if (activity.isDestroyed()) return;
            if (activity instanceof PostClickListener) {
                PostClickListener listener = (PostClickListener) activity;
                // position indexes displayed, so it must come from the adapter's current filtered
                // list.
                listener.openPostInfo((Post) this.displayed.get(position));
            }
        }
    }

    @Override
    public void openPostDetail(int position) {
        BaseActivity a;
        if ((a = this.activityRef.get()) == null || a.isFinishing() || a.isDestroyed()) return;
        // PostActivity gets this same list through a static field, so later filtering here changes
        // what it reads.
        PostActivity.pendingPosts = this.displayed;
        this.settings.saveLastSearchTags(this.tags);
        a.startActivityForResult(new Intent(a, PostActivity.class).putExtra("pos", position), 52);
    }

}
