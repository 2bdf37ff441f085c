/*
 * Packs one deferred action into a Runnable: run() switches on kind and casts target and arg to
 * the types that branch expects, so a mismatched pair fails with ClassCastException only when it
 * runs. Branches enqueue into a dispatch queue, fan an event out to listeners, forward to ad SDK
 * and image helpers, complete providers and result buffers, and configure an HTTP proxy. The rest
 * update activities with fetched pages, errors or slideshow steps, and several page-loading
 * branches end by posting a w9_2 through runOnUiThread.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.browse.LogAdapter;

import app.callbacks.MultiTypeAdapter;
import app.callbacks.ProxyAuthenticator;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.w9_2;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import deferred.Deferred;
import deferred.ResultListener;

import events.EventDispatcher;

import layout.BehaviorWrapper;
import layout.CoordinatorParams;
import listeners.Listener;

import app.zaldetro.model.Comment;
import app.zaldetro.model.Pool;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostSet;
import app.zaldetro.model.SlideshowConfig;
import app.zaldetro.model.TagItem;

import app.playback.CompositeHolder;

import providers.Provider;
import providers.ResultBuffer;

import auth.Credential;

import signals.Event;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.json.JSONException;

import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.LogActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.NotesActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PopularActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.WikiShowActivity;
import se.fenvefen.tws.store.R;

import tasks.Worker;

import app.dispatch2.DownloadItem;

import ui.Toaster;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 28 each have their own case; any other value falls to the WikiShowActivity error
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Each kind runs a different action on target with arg.
    @Override
    public final void run() {
        // Shared by cases 2 and 23, which both iterate a list taken from target or arg.
        List list;
        switch (kind) {
            case 0:
                ((Worker) target).process((Task) arg);
                return;
            case 1:
                h_2 dispatchQueue = (h_2) target;
                Runnable runnable = (Runnable) arg;
                // offer reports a refused item by returning false instead of waiting, so a full
                // queue surfaces as IllegalStateException and a() is reached only after the
                // runnable was accepted.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                dispatchQueue.a();
                return;
            case 2:
                list = (List) target;
                Event event = (Event) arg;
                // Each listener receives the event's payload, not the event, in the list's
                // iteration order; an exception from one listener stops delivery to the rest.
                for (Listener listener : (Iterable<Listener>) list) {
                    listener.onEvent(event.payload);
                }
                return;
            case 3:
                // Cases 3 to 10 only unpack target and arg and pass them to static helpers of the
                // ad SDK and image utilities.
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) target, (Long) arg);
                return;
            case 4:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target, (n2_2) arg);
                return;
            case 5:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) arg);
                return;
            case 6:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) arg);
                return;
            case 7:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) target, (AppLovinAd) arg);
                return;
            case 8:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target,
                        (AppLovinNativeAdImpl) arg);
                return;
            case 9:
                ImageViewUtils.b((ImageView) target, (Bitmap) arg);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) arg);
                return;
            case 11:
                Provider provider = (Provider) target;
                Deferred deferred = (Deferred) arg;
                // The UNSET check happens before locking; inside the lock the pending listener is
                // taken and cleared and the value stored, and onResult runs after the lock is
                // released so the listener's work does not hold the provider's monitor.
                if (provider.value == Provider.UNSET) {
                    ResultListener resultListener;
                    synchronized (provider) {
                        resultListener = provider.listener;
                        provider.listener = null;
                        provider.value = deferred;
                    }
                    resultListener.onResult(deferred);
                    return;
                }
                // Reached when value already holds something other than UNSET, so a second provide
                // on the same provider fails.
                throw new IllegalStateException("provide() can be called only once.");
            case 12:
                ResultBuffer resultBuffer = (ResultBuffer) target;
                Deferred queued = (Deferred) arg;
                synchronized (resultBuffer) {
                    // A null results list means results are not collected yet, so the Deferred
                    // itself is parked in pending; once results exists, the value from get() is
                    // stored instead.
                    if (resultBuffer.results == null) {
                        resultBuffer.pending.add(queued);
                    } else {
                        resultBuffer.results.add(queued.get());
                    }
                }
                return;
            case 13:
                BrowsePoolsActivity browsePoolsActivity = (BrowsePoolsActivity) target;
                ArrayList newPools = (ArrayList) arg;
                // An empty page sets hasMore to false. A non-empty page sets it back to true.
                // Items already present are skipped.
                if (newPools.isEmpty()) {
                    browsePoolsActivity.hasMore = false;
                } else {
                    int poolCount = browsePoolsActivity.pools.size();
                    Iterator poolIterator = newPools.iterator();
                    while (poolIterator.hasNext()) {
                        Pool pool = (Pool) poolIterator.next();
                        if (!browsePoolsActivity.pools.contains(pool)) {
                            browsePoolsActivity.pools.add(pool);
                        }
                    }
                    // The range covers only pools actually added: with 10 pools and a page of 5
                    // holding 2 already present, the list grows to 13 and the adapter is told of 3
                    // items from position 10.
                    browsePoolsActivity.adapter.notifyItemRangeInserted(poolCount, browsePoolsActivity.pools.size() - poolCount);
                    browsePoolsActivity.hasMore = true;
                }
                // The progress bar is hidden after empty and non-empty pages alike.
                browsePoolsActivity.progressBar.setVisibility(View.GONE);
                return;
            case 14:
                BrowseSetsActivity browseSetsActivity = (BrowseSetsActivity) target;
                ArrayList newSets = (ArrayList) arg;
                if (newSets.isEmpty()) {
                    browseSetsActivity.hasMore = false;
                } else {
                    // Same merge as the pools case: setCount marks where new sets start, and sets
                    // already present by equals are skipped and left out of the notified range.
                    int setCount = browseSetsActivity.sets.size();
                    Iterator setIterator = newSets.iterator();
                    while (setIterator.hasNext()) {
                        PostSet postSet = (PostSet) setIterator.next();
                        if (!browseSetsActivity.sets.contains(postSet)) {
                            browseSetsActivity.sets.add(postSet);
                        }
                    }
                    browseSetsActivity.adapter.notifyItemRangeInserted(setCount, browseSetsActivity.sets.size() - setCount);
                    browseSetsActivity.hasMore = true;
                }
                browseSetsActivity.runOnUiThread(new w9_2(1, browseSetsActivity, false));
                return;
            case 15:
                BrowseTagsActivity browseTagsActivity = (BrowseTagsActivity) target;
                ArrayList newTags = (ArrayList) arg;
                if (newTags.isEmpty()) {
                    browseTagsActivity.hasMore = false;
                } else {
                    // Tags merge the same way; the range starts at the old size and spans only the
                    // tags actually added.
                    int tagCount = browseTagsActivity.tags.size();
                    Iterator tagIterator = newTags.iterator();
                    while (tagIterator.hasNext()) {
                        TagItem tagItem = (TagItem) tagIterator.next();
                        if (!browseTagsActivity.tags.contains(tagItem)) {
                            browseTagsActivity.tags.add(tagItem);
                        }
                    }
                    browseTagsActivity.adapter.notifyItemRangeInserted(tagCount, browseTagsActivity.tags.size() - tagCount);
                    browseTagsActivity.hasMore = true;
                }
                browseTagsActivity.runOnUiThread(new w9_2(2, browseTagsActivity, false));
                return;
            case 16:
                CommentsActivity commentsActivity = (CommentsActivity) target;
                ArrayList newComments = (ArrayList) arg;
                // An empty batch only calls setLoading(false); a non-empty batch ends with
                // setLoading(true) and registration with EventDispatcher.
                if (newComments.isEmpty()) {
                    commentsActivity.setLoading(false);
                } else {
                    Iterator commentIterator = newComments.iterator();
                    while (commentIterator.hasNext()) {
                        Comment comment = (Comment) commentIterator.next();
                        boolean inserted = false;
                        if (commentsActivity.comments.isEmpty()) {
                            commentsActivity.comments.add(comment);
                            commentsActivity.adapter.notifyItemInserted(0);
                        } else {
                            // Ordered insertion: the comment goes before the first existing
                            // comment it compares less than, so equal comments land after existing
                            // ones. If existing comments rank 1 and 3 by compareTo, one ranking 2
                            // stops at index 1 and is inserted there; one ranking 5 scans to the
                            // end.
                            int index = 0;
                            while (true) {
                                if (index >= commentsActivity.comments.size()) {
                                    break;
                                }
                                if (comment.compareTo((Comment) commentsActivity.comments.get(index)) < 0) {
                                    commentsActivity.comments.add(index, comment);
                                    commentsActivity.adapter.notifyItemInserted(index);
                                    inserted = true;
                                    break;
                                }
                                index++;
                            }
                            // inserted stays false when no existing comment sorts after this one,
                            // so it is appended and the adapter is told about the last position.
                            if (!inserted) {
                                commentsActivity.comments.add(comment);
                                commentsActivity.adapter.notifyItemInserted(commentsActivity.comments.size() - 1);
                            }
                        }
                    }
                    commentsActivity.setLoading(true);
                    EventDispatcher.getInstance().register(commentsActivity);
                }
                return;
            case 17:
                Credential credential = (Credential) target;
                OkHttpClient.Builder builder = (OkHttpClient.Builder) arg;
                // The proxy is always plain HTTP, built from the credential's host and port;
                // InetSocketAddress tries to resolve the host name as it is constructed.
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress((String) credential.host, credential.port));
                String username = (String) credential.username;
                String password;
                // Authenticator.setDefault replaces the process-wide default, so other java.net
                // code asking for credentials is affected too; a null or empty username or
                // password clears it rather than leaving an earlier authenticator in place.
                if (username == null || username.isEmpty() || (password = (String) credential.password) == null || password.isEmpty()) {
                    Authenticator.setDefault(null);
                } else {
                    Authenticator.setDefault(new ProxyAuthenticator(credential, 1));
                }
                builder.a(proxy);
                return;
            // The adapter's extra is cast to CompositeHolder, which is asked to remove the
            // download by the item's id.
            case 18:
                ((CompositeHolder) ((MultiTypeAdapter) target).extra).removeDownload(((DownloadItem) arg).id);
                return;
            case 19:
                FollowingPostActivity followingPostActivity = (FollowingPostActivity) target;
                LinkedList followedPosts = (LinkedList) arg;
                // A finishing or destroyed activity is left untouched. Otherwise the list is
                // replaced wholesale: with 7 old and 4 new posts the adapter sees a removal of 7
                // from 0, then an insertion of 4 at 0, and the subtitle shows 4.
                if (!followingPostActivity.isFinishing() && !followingPostActivity.isDestroyed()) {
                    followingPostActivity.runOnUiThread(new w9_2(3, followingPostActivity, false));
                    int previousSize = followingPostActivity.posts.size();
                    followingPostActivity.posts.clear();
                    followingPostActivity.postsAdapter.notifyItemRangeRemoved(0, previousSize);
                    followingPostActivity.posts.addAll(followedPosts);
                    followingPostActivity.postsAdapter.notifyItemRangeInserted(0, followedPosts.size());
                    TextView textView = followingPostActivity.titleView;
                    textView.setText(followingPostActivity.getString(R.string.following_post_subtitle, Integer.valueOf(followedPosts.size())));
                }
                return;
            case 20:
                LogActivity logActivity = (LogActivity) target;
                List logEntries = (List) arg;
                // A fresh adapter and layout manager are built on each call, so this branch
                // replaces whatever log list was shown before rather than appending to it.
                logActivity.adapter = new LogAdapter(logEntries);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                logActivity.logList.setLayoutManager(linearLayoutManager);
                logActivity.logList.setAdapter(logActivity.adapter);

                logEntries.size();
                return;
            case 21:
                MainActivity mainActivity = (MainActivity) target;
                CoordinatorParams scrollHolder = (CoordinatorParams) arg;
                // The behavior call is made only when the activity is live and both the bottom
                // navigation view and the params' behavior exist; the cast expects that behavior
                // to be a HideBottomViewOnScrollBehavior.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    BottomNavigationView bottomNavigationView = mainActivity.bottomNav;
                    if (bottomNavigationView != null) {
                        BehaviorWrapper behavior = scrollHolder.behavior;
                        if (behavior != null) {
                            ((HideBottomViewOnScrollBehavior) behavior).s(bottomNavigationView);
                        }
                    }
                }
                return;
            case 22:
                NotesActivity notesActivity = (NotesActivity) target;
                Exception noteError = (Exception) arg;
                // Any note-loading error is shown with its message and closes the activity; a null
                // message prints as "Error: null".
                Toaster.get(notesActivity).show("Error: " + noteError.getMessage(), true);
                notesActivity.finish();
                return;
            case 23:
                PoolActivity poolActivity = (PoolActivity) target;
                list = (AbstractList) arg;
                poolActivity.loadingBar.setVisibility(View.GONE);
                // postCount marks the first position of this page; posts already in the list by
                // equals are not added again.
                int postCount = poolActivity.posts.size();
                Iterator postIterator = list.iterator();
                while (postIterator.hasNext()) {
                    Post poolPost = (Post) postIterator.next();
                    if (!poolActivity.posts.contains(poolPost)) {
                        poolActivity.posts.add(poolPost);
                    }
                }
                poolActivity.adapter.notifyItemRangeInserted(postCount, list.size());
                poolActivity.runOnUiThread(new w9_2(5, poolActivity, false));
                return;
            case 24:
                PoolActivity poolInfoActivity = (PoolActivity) target;
                Pool poolInfo = (Pool) arg;
                // createdAt is read as milliseconds since the epoch and printed with a 24-hour
                // pattern in the device's default time zone, so createdAt 0 prints as 1970-01-01
                // 00:00:00 on a device set to UTC.
                String subtitle = poolInfoActivity.getString(R.string.pool_subtitle, Integer.valueOf(poolInfoActivity.poolId), poolInfo.name, Integer.valueOf(poolInfo.postCount), Integer.valueOf(poolInfo.creatorId), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date(poolInfo.createdAt)));
                poolInfoActivity.subtitleView.setText(subtitle);
                return;
            case 25:
                PopularActivity popularActivity = (PopularActivity) target;
                String errorMessage = (String) arg;
                // A null message selects the generic error text. The navigation row is INVISIBLE,
                // so it keeps its space while hidden.
                if (errorMessage == null) {
                    popularActivity.errorView.setText(popularActivity.getString(R.string.page_error));
                } else {
                    TextView popularErrorView = popularActivity.errorView;
                    popularErrorView.setText(popularActivity.getString(R.string.page_error_with_message, errorMessage));
                }
                // Loading ends the same way for both message variants: the spinner hides while the
                // error text and refresh button show.
                popularActivity.progressBar.setVisibility(View.GONE);
                popularActivity.errorView.setVisibility(View.VISIBLE);
                popularActivity.refreshButton.setVisibility(View.VISIBLE);
                popularActivity.navigateLayout.setVisibility(View.INVISIBLE);
                return;
            case 26:
                PopularActivity popularResultActivity = (PopularActivity) target;
                ArrayList popularPosts = (ArrayList) arg;
                popularResultActivity.progressBar.setVisibility(View.GONE);
                popularResultActivity.errorView.setVisibility(View.GONE);
                popularResultActivity.refreshButton.setVisibility(View.GONE);
                // Posts are appended to any already shown, not swapped in, and the whole adapter
                // is refreshed; an empty result still shows the navigation row and adds a toast.
                popularResultActivity.posts.addAll(popularPosts);
                popularResultActivity.adapter.notifyDataSetChanged();
                popularResultActivity.navigateLayout.setVisibility(View.VISIBLE);
                if (popularPosts.size() == 0) {
                    Toaster.get(popularResultActivity).show("No posts for this date", false);
                }
                return;
            case 27:
                PostActivity postActivity = (PostActivity) target;
                SlideshowConfig slideshowConfig = (SlideshowConfig) arg;
                if (!postActivity.isFinishing() && !postActivity.isDestroyed()) {
                    // nextItem starts at -1, which serves both as the backward step and as the
                    // marker for not moving the pager. Forward on the last item wraps to 0 or
                    // finishes with true; backward on item 0 wraps to the last item or finishes
                    // with false; otherwise the pager moves one step. With 5 posts at item 4 going
                    // forward without wrap, the activity finishes and nextItem stays -1, so the
                    // pager stays put.
                    int nextItem = -1;
                    if (slideshowConfig.backward || postActivity.pager.getCurrentItem() != postActivity.posts.size() - 1) {
                        if (!slideshowConfig.backward || postActivity.pager.getCurrentItem() != 0) {
                            if (!slideshowConfig.backward) {
                                nextItem = 1;
                            }
                            nextItem = postActivity.pager.getCurrentItem() + nextItem;
                        } else if (slideshowConfig.wrap) {
                            nextItem = postActivity.posts.size() - 1;
                        } else {
                            postActivity.finishWithResult(false);
                        }
                    } else if (slideshowConfig.wrap) {
                        nextItem = 0;
                    } else {
                        postActivity.finishWithResult(true);
                    }
                    if (nextItem >= 0) {
                        postActivity.pager.b(nextItem, true);
                    }
                    // The next step is scheduled even on the branches that just called
                    // finishWithResult, as long as the activity was live on entry.
                    slideshowConfig.scheduleNext();
                }
                return;
            case 28:
                PostActivity failedPostActivity = (PostActivity) target;
                JSONException jsonException = (JSONException) arg;
                // The toast uses the exception's toString, which carries its class name as well as
                // its message.
                Toaster.get(failedPostActivity).show("Failed to get post: " + jsonException, true);
                failedPostActivity.finish();
                return;
            default:
                WikiShowActivity wikiShowActivity = (WikiShowActivity) target;
                Exception wikiError = (Exception) arg;
                // A not-found page is detected only by the text =404 in the exception's toString;
                // every other failure shows that full text through the login_error_message string.
                if (wikiError.toString().contains("=404")) {
                    wikiShowActivity.errorView.setText(wikiShowActivity.getString(R.string.wiki_show_not_found));
                    return;
                }
                TextView wikiErrorView = wikiShowActivity.errorView;
                wikiErrorView.setText(wikiShowActivity.getString(R.string.login_error_message, wikiError.toString()));
                return;
        }
    }
}
