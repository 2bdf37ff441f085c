/*
 * Runs one followed-posts job chosen by type, mostly on a worker thread, and hands UI work back
 * through runOnUiThread. Loading reads stored rows and passes the parsed PostWithNote list to a
 * DispatchTask. Downloading caches the selected posts and reports a count. Clearing wipes stored
 * rows and then, as type 4, empties the shown list on the UI thread. Marking as seen trims the
 * shown list on the UI thread while the worker waits, then writes a cutoff for the last trimmed
 * post to the database.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.DispatchTask;
import dispatch.DownloadDispatcher;
import entities.FollowingPostEntity;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostWithNote;
import app.data.DaoQuery;
import followingdao.Pair2;
import query.PostIdMatcher;
import repository.SeenPostRepository;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.data.db.following.AppFollowingPostDatabase;
import se.fenvefen.tws.store.R;
import storage.SeenDao;

public final class FollowingPostLoader implements Runnable {
    public final FollowingPostActivity activity;
    public final int type;

    public FollowingPostLoader(FollowingPostActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = type;
        FollowingPostActivity followingPostActivity = activity;
        switch (i) {
            case 0:
                List<PostWithNote> posts = new LinkedList<>();
                // The "fob" preference, default true, picks DaoQuery 17 over 16 for reading the
                // stored posts.
                for (FollowingPostEntity postWithFlags : (List<FollowingPostEntity>) (followingPostActivity.prefs.getPrefs().getBoolean("fob", true) ? SeenPostRepository.perform(
                        (SeenDao) ((AppFollowingPostDatabase) followingPostActivity.cacheHelper.database).followingPostDao().database,
                        true,
                        false,
                        new DaoQuery(17)) : SeenPostRepository.perform(
                        (SeenDao) ((AppFollowingPostDatabase) followingPostActivity.cacheHelper.database).followingPostDao().database,
                        true,
                        false,
                        new DaoQuery(16)))) {
                    // A row whose JSON does not parse is logged and skipped, so the list handed on
                    // may be shorter than the query result.
                    try {
                        JSONObject postJSON = new JSONObject(postWithFlags.json);
                        posts.add(new PostWithNote(postJSON, postWithFlags.note));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Parsing stays on this thread; only the finished list goes to the UI thread.
                followingPostActivity.runOnUiThread(new DispatchTask(19, followingPostActivity, posts));
                return;
            case 1:
                // Each selected post is saved to the cache before the download dispatcher starts,
                // and the count feeds the "Downloading N posts" toast.
                int count = 0;
                Iterator<Post> it = followingPostActivity.selectedPosts.iterator();
                while (it.hasNext()) {
                    it.next().saveToCache(followingPostActivity);
                    count++;
                }
                DownloadDispatcher.start(followingPostActivity);
                followingPostActivity.selectedPosts.clear();
                followingPostActivity.runOnUiThread(new FollowingPostUiRunnable(followingPostActivity, count, 1));
                return;
            case 2:
                SeenPostRepository.perform((SeenDao) ((AppFollowingPostDatabase) followingPostActivity.cacheHelper.database).followingPostDao().database, false, true, new DaoQuery(18));
                // This same class, with type 4, is posted to the UI thread and reaches the default
                // branch, which empties the shown list.
                followingPostActivity.runOnUiThread(new FollowingPostLoader(followingPostActivity, 4));
                return;
            case 3:
                // Layout positions are read, the list is trimmed and the removal is shown on the UI
                // thread; the database calls below stay on this worker thread.
                Post[] seenTarget = new Post[1];
                FutureTask<Void> uiStep = new FutureTask<>(() -> {
                    int removedCount = 0;
                    GridLayoutManager layoutManager = (GridLayoutManager) followingPostActivity.postsList.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleFirstItem = layoutManager.P0();
                        // The target is the later of three items before visibleFirstItem and the
                        // position found for the last view: visibleFirstItem 10 with a last
                        // position of 12 gives 12, and with no last view gives 7.
                        int renderAheadOffset = 3;
                        int renderIndex = visibleFirstItem - renderAheadOffset;
                        int visibleLastItem = layoutManager.v() - 1;
                        View lastViewOnScreen = layoutManager.R0(visibleLastItem, -1, true, false);
                        if (lastViewOnScreen != null) {
                            visibleLastItem = androidx.recyclerview.widget.w0_2.G(lastViewOnScreen);
                        } else {
                            visibleLastItem = -1;
                        }
                        int targetIndex = Math.max(renderIndex, visibleLastItem);
                        // A negative target or a missing layout manager removes nothing and leaves
                        // seenTarget empty, so the database write is skipped, yet the title and
                        // adapter are still refreshed with a count of 0.
                        if (targetIndex >= 0) {
                            seenTarget[0] = (Post) followingPostActivity.posts.get(targetIndex);
                            List<Post> markAsSeenPosts = followingPostActivity.posts.subList(0, targetIndex + 1);
                            // Items 0 through target are dropped, so the removed count is
                            // reported. A target of 15 removes 16 posts.
                            removedCount = markAsSeenPosts.size();
                            // Clearing the subList view removes that range from the backing posts
                            // list itself.
                            markAsSeenPosts.clear();
                        }
                    }
                    new FollowingPostUiRunnable(followingPostActivity, removedCount, 0).run();
                }, null);
                followingPostActivity.runOnUiThread(uiStep);
                try {
                    // Blocking here keeps the worker waiting until the UI step has set seenTarget,
                    // so the read below sees it.
                    uiStep.get();
                } catch (InterruptedException e) {
                    // On interrupt the UI step is cancelled if it has not started, the interrupt
                    // flag is restored and no database write happens.
                    uiStep.cancel(false);
                    Thread.currentThread().interrupt();
                    return;
                } catch (ExecutionException e) {
                    // A failure inside the UI step is rethrown unchecked with its original cause.
                    throw new RuntimeException(e.getCause());
                }
                Post targetPost = seenTarget[0];
                if (targetPost != null) {
                    // "fob" picks mode 2 over 1.
                    int mode = followingPostActivity.prefs.getPrefs().getBoolean("fob", true) ? 2 : 1;
                    Pair2 followingPostDao = ((AppFollowingPostDatabase) followingPostActivity.cacheHelper.database).followingPostDao();
                    int postId = targetPost.postId;
                    long snapshotCutoffEpoch = targetPost.createdAt;
                    // The cutoff comes from the stored row's timestamp when one exists, otherwise
                    // from the post's createdAt.
                    FollowingPostEntity existing = (FollowingPostEntity) SeenPostRepository.perform((SeenDao) followingPostDao.database, true, false, new PostIdMatcher(postId, 1));
                    if (existing != null) {
                        SeenPostRepository.perform((SeenDao) followingPostDao.database, false, true, new PostIdMatcher(existing.timestamp, postId, mode));
                    } else {
                        SeenPostRepository.perform((SeenDao) followingPostDao.database, false, true, new PostIdMatcher(snapshotCutoffEpoch, postId, mode));
                    }
                }
                return;
            default:
                // Reached with type 4 from the clear job, on the UI thread; the subtitle is reset
                // to 0 and the whole adapter redrawn.
                followingPostActivity.posts.clear();
                followingPostActivity.titleView.setText(followingPostActivity.getString(R.string.following_post_subtitle, 0));
                followingPostActivity.postsAdapter.notifyDataSetChanged();
                return;
        }
    }
}
