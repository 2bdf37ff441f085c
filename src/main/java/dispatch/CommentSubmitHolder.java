package dispatch;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import actions.ActionContext;
import api.ApiTask;
import app.browse.CommentViewHolder;
import app.browse.CommentsAdapter;
import app.request.ApiRequest;
import app.zaldetro.model.Comment;

/**
 * The reply to a comment being written (first the answer handler, second the card, third the
 * adapter, fourth the comment); submit sends it. The same holder shape also carries Firebase
 * transport internals (kind, first to fourth, session) and the one thread of the saved-search
 * check.
 */
public class CommentSubmitHolder {
    public static Thread thread;

    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object session;
    public Object executor;

    public CommentSubmitHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public CommentSubmitHolder(ActionContext host, CommentViewHolder holder, CommentsAdapter adapter, Comment comment) {
        this.kind = 0;
        this.first = host;
        this.second = holder;
        this.third = adapter;
        this.fourth = comment;
    }

    /**
     * Posts the reply under the comment's post.
     */
    public void submit(String text) {
        final Comment comment = (Comment) this.fourth;
        final CommentsAdapter adapter = (CommentsAdapter) this.third;
        final ApiRequest request = new ApiRequest("/comments.json?", "POST");
        try {
            final JSONObject body = new JSONObject();
            body.put("post_id", comment.postId);
            body.put("body", text);
            request.body = new JSONObject().put("comment", body);
        } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            return;
        }
        new ApiTask((ActionContext) this.first, request, adapter.callback, (CommentViewHolder) this.second, null, comment).execute();
    }

    public Set buildSet(Set keys) {
        return new HashSet(keys);
    }
}
