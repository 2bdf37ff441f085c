package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import actions.ActionContext;
import api.ApiTask;
import app.browse.PostAdapter;
import app.dispatch2.MultiTypeHolder;
import app.request.ApiRequest;
import app.zaldetro.model.Pool;
import app.zaldetro.model.Post;
import app.zaldetro.model.TagItem;
import dispatch.CommentSubmitHolder;
import navigation.Navigator;
import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.ProfileActivity;
import se.fenvefen.tws.WikiShowActivity;
import se.fenvefen.tws.store.R;
import tags.TagActions;
import ui.Toaster;

/**
 * Dialog buttons and lists; kind decides what a and b are:
 * 0 shows a blacklisted post anyway (a PostActivity, b the Post);
 * 2 searches pools and 14 tags by name (a the screen, b the text field);
 * 3 is the menu of a pool (a the Pool, b BrowsePoolsActivity): open, save as search, follow;
 * 4 is the menu of a tag (a BrowseTagsActivity, b the tag): search, wiki, follow, copy;
 * 5 posts a new comment (a the comment holder, b the text field);
 * 6 answers the forgotten-PIN question (a its handler, b the text field);
 * 7 opens a user's profile (a the text field, b MainActivity);
 * 8 posts a reply to a comment (a the reply holder, b the text field).
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public ActionDialogListener(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                final PostActivity activity = (PostActivity) this.a;
                final ArrayList posts = new ArrayList(1);
                posts.add(this.b);
                final PostAdapter adapter = activity.postAdapter;
                adapter.posts = posts;
                adapter.notifyDataSetChanged();
                return;
            }
            case 2:
                ((BrowsePoolsActivity) this.a).startSearch(text(this.b));
                return;
            case 14:
                ((BrowseTagsActivity) this.a).applySearch(text(this.b));
                return;
            case 3: {
                final Pool pool = (Pool) this.a;
                final BrowsePoolsActivity activity = (BrowsePoolsActivity) this.b;
                if (which == 0) {
                    activity.startActivity(new Intent(activity, PoolActivity.class).putExtra("i", pool.id));
                } else if (which == 1) {
                    Navigator.saveSearch(activity, "pool:" + pool.id, pool.name);
                } else {
                    TagActions.follow(activity, "pool:" + pool.id, null);
                }
                return;
            }
            case 4: {
                final BrowseTagsActivity activity = (BrowseTagsActivity) this.a;
                final String tag = ((TagItem) this.b).name;
                if (which == 0) {
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tags", tag));
                } else if (which == 1) {
                    activity.startActivity(new Intent(activity, WikiShowActivity.class).putExtra("w", tag));
                } else if (which == 2) {
                    TagActions.follow(activity, tag, null);
                } else {
                    final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("tag", tag));
                    Toaster.get(activity).show(activity.getString(R.string.copied_to_clipboard), false);
                }
                return;
            }
            case 5: {
                final MultiTypeHolder holder = (MultiTypeHolder) this.a;
                final ActionContext answer = (ActionContext) holder.first;
                final CommentsActivity activity = (CommentsActivity) holder.second;
                final String body = text(this.b);
                if (body.isEmpty()) return;
                final Post post = activity.currentThread;
                final ApiRequest request = new ApiRequest("/comments.json?", "POST");
                try {
                    request.body = new JSONObject().put("comment", new JSONObject().put("post_id", post.postId).put("body", body));
                } catch (JSONException e) {
                    com.bumptech.glide.f_2.v(e);
                    return;
                }
                new ApiTask(answer, request, activity.apiClient, null, post, null).execute();
                return;
            }
            case 6:
                ((ActionContext) this.a).onInput(text(this.b));
                return;
            case 7: {
                final MainActivity activity = (MainActivity) this.b;
                final String user = text(this.a);
                if (!user.isEmpty()) {
                    activity.startActivity(new Intent(activity, ProfileActivity.class).putExtra("user", user));
                }
                return;
            }
            default: {
                final String body = text(this.b);
                if (!body.trim().isEmpty()) {
                    ((CommentSubmitHolder) this.a).submit(body);
                }
            }
        }
    }

    private static String text(Object field) {
        return ((EditText) field).getText().toString().trim();
    }
}
