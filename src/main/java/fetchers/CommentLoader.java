package fetchers;

import android.app.Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.dispatch.DispatchTask;
import app.post.CommentRequest;
import app.settings.AppPreferences;
import app.zaldetro.model.Comment;
import auth.Credential;

/**
 * Loads one page of a post's comments (blocking, so off the UI thread) and hands them to the
 * activity on the UI thread through DispatchTask of the same kind.
 */
public final class CommentLoader {
    public final int kind;
    public final Activity activity;
    public final Object listener;

    public CommentLoader(int kind, Activity activity, Object listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchComments(CommentRequest request, HashMap cookies, AppPreferences api) throws IOException {
        yh.f_2 connection = com.bumptech.glide.f_2.f(request.buildUrl());
        connection.f();
        Credential proxy = api.getProxyConfig();
        if (proxy != null) {
            connection.e(proxy.port, proxy.host);
            connection.e(proxy.username, proxy.password);
        }
        if (api.hasCredentials()) {
            connection.a.d("Authorization", api.buildAuthHeader());
        }
        connection.a(cookies);
        connection.a.l = true;
        String body = connection.b().g();
        ArrayList comments = new ArrayList();
        // With no comments the API answers with an object instead of an array.
        if (body.trim().startsWith("[")) {
            try {
                JSONArray array = new JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    Comment comment = Comment.fromJson(array.getJSONObject(i));
                    // Comments reported or blocked here (CommentReportCallback) stay hidden.
                    String id = String.valueOf(comment.id);
                    if (!activity.getSharedPreferences("comments_reported", 0).getBoolean(id, false)
                            && !activity.getSharedPreferences("comments_blocked", 0).getBoolean(id, false)) {
                        comments.add(comment);
                    }
                }
            } catch (JSONException e) {
                com.bumptech.glide.f_2.v(e);
            }
        }
        activity.runOnUiThread(new DispatchTask(kind, activity, comments));
    }
}
