/*
 * Kind 4 only completes its Completer with null. Every other kind builds a posts request for the
 * given tags plus order:random, limited to one result, and runs it on the calling thread. On the
 * UI thread it then dismisses the dialog and either opens the post or shows an error through
 * DispatchTask kind 7.
 */
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.PostLoadedListener;
import app.post.PostsPageRequest;
import app.settings.AppPreferences;
import app.ui.AlertDialogHandle;
import base.BaseActivity;
import app.zaldetro.model.Post;
import auth.Credential;

/**
 * Kind 5: loads one random post for the search tags (background thread), closes the loading
 * dialog and hands the post to the callback. Kind 4: a Firebase repository read that has no data
 * here; it completes at once.
 */
public final class b9_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public b9_2(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = kind;
    }

    @Override
    public void run() {
        if (this.f == 4) {
            ((concurrent.Completer) this.e).set(null);
            return;
        }
        final AppPreferences settings = (AppPreferences) this.a;
        final PostLoadedListener callback = (PostLoadedListener) this.c;
        final AlertDialogHandle alert = (AlertDialogHandle) this.d;
        final BaseActivity activity = (BaseActivity) this.e;
        try {
            // Copies the tags so the caller's list is not changed; null tags give a search for
            // order:random alone.
            final List tags = new ArrayList(this.b == null ? new ArrayList() : (List) this.b);
            tags.add("order:random");
            final PostsPageRequest request = new PostsPageRequest(1, settings);
            request.setTags(tags);
            request.limit = 1;
            final yh.f_2 builder = com.bumptech.glide.f_2.f(request.buildUrl());
            final yh.d_2 connection = builder.a;
            builder.f();
            // Proxy credentials and the Authorization header are added only when configured,
            // before the cookies are set and the request is sent.
            final Credential proxy = settings.getProxyConfig();
            if (proxy != null) {
                builder.e(proxy.first, proxy.second);
            }
            if (settings.hasCredentials()) {
                connection.d("Authorization", settings.buildAuthHeader());
            }
            builder.a(settings.getCookieMap());
            connection.l = true;
            final JSONArray posts = new JSONObject(builder.b().g()).getJSONArray("posts");
            // An empty posts array yields null, which the UI step reports as a "no posts" error
            // rather than opening anything.
            final Post post = posts.length() > 0 ? new Post(posts.getJSONObject(0)) : null;
            activity.runOnUiThread(() -> {
                // The dialog is dismissed in every outcome; the post is opened only while the
                // activity is neither finishing nor destroyed.
                alert.dismiss();
                if (post == null) {
                    new dispatch.DispatchTask(7, activity, new IllegalStateException("no posts")).run();
                } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                    callback.openRandomPost(post);
                }
            });
        } catch (Exception ex) {
            // Any failure, including network and JSON errors, is passed to f_2.v and then shown as
            // an error on the UI thread.
            com.bumptech.glide.f_2.v(ex);
            activity.runOnUiThread(() -> {
                alert.dismiss();
                new dispatch.DispatchTask(7, activity, ex).run();
            });
        }
    }
}
