/*
 * Routes the results of API calls, dialog answers and other callbacks back to the screen that
 * started them, with one object per use. The constructor stores a target and a kind, and each
 * interface method casts target to the screen that kind expects. onResponse is called by ApiTask
 * on the UI thread and treats any status from 200 to 299 as success. A failed request shows a
 * toast built by describe. The other methods each serve one kind and ignore kind.
 */
package actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.p1_2;

import api.ApiResponse;
import app.browse.ActionResult;
import app.browse.CommentsAdapter;
import app.browse.PostAdapter;
import app.browse.SavedPostsFragment;
import app.handlers.SetStore;
import app.request.ApiRequest;
import app.request.CommentDownvoteRequest;
import app.request.CommentUpvoteRequest;
import app.request.RequestHandler;
import app.settings.AppPreferences;
import app.zaldetro.model.Comment;
import app.zaldetro.model.Pool2;
import app.zaldetro.model.Post;
import dialogs.PurchaseCallback;
import java.util.function.Supplier;
import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.EditPostActivity;
import se.fenvefen.tws.LoginActivity;
import se.fenvefen.tws.PinCodeActivity;
import se.fenvefen.tws.PopularActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

/**
 * One callback object for several screens; kind decides what target is and what happens:
 * 10 a comment was posted (CommentsActivity), 12 a post edit was sent (EditPostActivity),
 * 13 "login anyway" (LoginActivity), 15 the forgotten-PIN answer (PinCodeActivity),
 * 16 the storage permission result (PopularActivity), 17 a comment vote or reply (CommentsAdapter),
 * 18 a favourite or vote of the post viewer (PostAdapter), 19 the first-save notice was answered
 * (target: the download button), 20 a saved search was edited (SavedPostsFragment),
 * 25 Firestore's index backfill (nothing to backfill).
 */
public final class ActionContext implements RequestHandler, PurchaseCallback, g.b_2, SetStore, Supplier<Object> {
    /**
     * The screen or view a callback acts on; each case casts it to the type its kind expects.
     */
    public final Object target;
    /**
     * Selects the branch in onResponse; the other methods do not read it.
     */
    public final int kind;

    public ActionContext(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiRequest request, ApiResponse response, String error, p1_2 holder, Post post, Comment comment) {
        // A transport failure arrives from ApiTask with code 0, so it fails this test just like a
        // 404 or a 500.
        final boolean success = response.code >= 200 && response.code < 300;
        switch (this.kind) {
            case 10: {
                final CommentsActivity activity = (CommentsActivity) this.target;
                // The reply can arrive after the user has left the screen, so a closing activity
                // is left untouched.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (success) {
                    Toaster.get(activity).show(activity.getString(R.string.comment_posted), false);
                    // Clears the list, goes back to page 1 and reloads off the UI thread, so the
                    // new comment appears in the fresh first page.
                    activity.comments.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.pageNumber = 1;
                    activity.setLoading(true);
                    new Thread(activity::onDone).start();
                } else {
                    Toaster.get(activity).show(activity.getString(R.string.action_failed, describe(response, error)), true);
                }
                return;
            }
            case 12: {
                final EditPostActivity activity = (EditPostActivity) this.target;
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // Cleared before the success test, so a failed edit leaves the form usable for
                // another try.
                activity.submitting.set(false);
                activity.setBusy(false);
                if (success) {
                    // The viewer shows the same post object: it takes the tags and rating the server now has.
                    try {
                        // A missing "post" object or a null body ends up in the catch below; the
                        // toast and the close still happen, only the local copy keeps its old
                        // tags.
                        final Post edited = new Post(response.body.getJSONObject("post"));
                        activity.post.tags = edited.tags;
                        activity.post.rating = edited.rating;
                    } catch (org.json.JSONException | NullPointerException e) {
                        com.bumptech.glide.f_2.v(e);
                    }
                    Toaster.get(activity).show(activity.getString(R.string.edit_post_saved), false);
                    // Hands the post's position back to the caller with result code 12.
                    activity.setResult(12, new Intent().putExtra("pos", activity.position));
                    activity.finish();
                } else {
                    Toaster.get(activity).show(activity.getString(R.string.action_failed, describe(response, error)), true);
                }
                return;
            }
            case 17: {
                final CommentsAdapter adapter = (CommentsAdapter) this.target;
                final base.BaseActivity activity = adapter.activityRef.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                // A successful request that is not a vote (a reply) is handled like a new comment,
                // by reloading through kind 10.
                if (success && !(request instanceof CommentUpvoteRequest) && !(request instanceof CommentDownvoteRequest)) {
                    new ActionContext(activity, 10).onResponse(request, response, error, holder, post, comment);
                    return;
                }
                if (success) {
                    adapter.showVoteResult(response.body, request, activity, comment);
                } else {
                    Toaster.get(activity).show(activity.getString(R.string.action_failed, describe(response, error)), true);
                }
                // indexOf returns -1 if the comment is no longer listed, and then no row is
                // redrawn.
                if (comment != null) {
                    final int position = adapter.items.indexOf(comment);
                    if (position >= 0) adapter.notifyItemChanged(position);
                }
                return;
            }
            default: {
                final PostAdapter adapter = (PostAdapter) this.target;
                if (holder != null && adapter.isActivityAlive()) {
                    // The ActionResult payload lets the adapter update the bound row in place
                    // instead of rebinding it in full.
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition(), new ActionResult(response, request, post));
                }
            }
        }
    }

    /**
     * The error text wins when ApiTask set one; otherwise code 404 with message "Not Found" gives
     * "404: Not Found".
     */
    private static String describe(ApiResponse response, String error) {
        return error != null ? error : response.code + ": " + response.message;
    }

    /**
     * "Login anyway" keeps the entered credentials although the check failed.
     */
    public void perform() {
        ((LoginActivity) this.target).finishLogin();
    }

    /**
     * The forgotten-PIN dialog: the account's API key removes the PIN and unlocks.
     */
    public void onInput(String text) {
        final PinCodeActivity activity = (PinCodeActivity) this.target;
        final AppPreferences settings = new AppPreferences((Context) activity);
        // With no stored key, or an empty one, no input can match, so the PIN is never reset that
        // way.
        final String key = settings.getPrefs().getString("key", null);
        // The input is trimmed before the comparison, so stray spaces around a pasted key still
        // match.
        if (key != null && !key.isEmpty() && key.equals(text.trim())) {
            settings.resetPin();
            activity.navigateAfterUnlock();
        } else {
            Toaster.get(activity).show(activity.getString(R.string.pin_forgot_wrong_key), true);
        }
    }

    /**
     * Replays a click on the stored view, so the action runs again once the notice has been
     * answered.
     */
    @Override
    public void b() {
        ((View) this.target).performClick();
    }

    @Override
    public void c(Object result) {
        // Only Boolean.TRUE starts the download; false, null or any other value does nothing.
        if (Boolean.TRUE.equals(result)) {
            ((PopularActivity) this.target).downloadSelected();
        }
    }

    /**
     * The edit dialog of a saved search changed the entry in place.
     */
    @Override
    public void onItemAdded(Pool2 item, int position, int listId) {
        final SavedPostsFragment fragment = (SavedPostsFragment) this.target;
        // An out-of-range position leaves the list as it is, but it is still saved and the pages
        // are still refreshed.
        if (position >= 0 && position < fragment.items.size()) {
            fragment.items.set(position, item);
        }
        fragment.settings.saveSavedPosts(fragment.items);
        fragment.pagerAdapter.refreshFragments();
    }

    /**
     * Kind 25: Firestore's index backfill writes nothing here.
     */
    @Override
    public Object get() {
        // Returns the boxed Integer 0.
        return 0;
    }
}
