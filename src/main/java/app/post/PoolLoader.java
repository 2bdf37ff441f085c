/*
 * Loads a pool and its posts for the pool screen. loadPool fetches the pool record and publishes
 * it, then pages through the post search for that pool 320 posts at a time, filtering each page.
 * It then reorders the kept posts into the pool's own post_ids order before publishing them. Every
 * publish goes through runOnUiThread and happens only while the activity is neither finishing nor
 * destroyed and its generation still equals the one given at construction, so results from a
 * superseded load are dropped.
 */
package app.post;

import app.callbacks.PoolDownloadRunnable;
import app.zaldetro.model.Pool;
import app.zaldetro.model.Post;
import app.dispatch.DispatchTask;
import app.listeners.PostFilter;
import app.settings.AppPreferences;
import auth.Credential;
import se.fenvefen.tws.PoolActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves a pool's post IDs into full {@link Post} objects, filters them, reorders
 * them to match the pool's own order, and publishes the result.
 */
public final class PoolLoader {
    public final PoolActivity activity;
    public final AppPreferences settings;
    public final PoolActivity poolActivity;
    public final long generation;
    public final Credential credentials;
    public final boolean loggedIn;
    public final boolean blacklistPosts;
    public final String authHeader;
    public final HashMap query;

    /**
     * Settings are read once here, so a later change to login, proxy or blacklist preferences does
     * not affect a loader already created.
     */
    public PoolLoader(PoolActivity activity, AppPreferences settings, PoolActivity poolActivity, long generation) {
        this.activity = activity;
        this.settings = settings;
        this.poolActivity = poolActivity;
        this.generation = generation;
        this.credentials = settings.getProxyConfig();
        this.loggedIn = settings.hasCredentials();
        // The pool blacklist applies only when both the general blacklist (default on) and the
        // pool-posts option (default off) are set.
        this.blacklistPosts = settings.getPrefs().getBoolean("general_blacklist_enabled", true)
                && settings.getPrefs().getBoolean("general_blacklist_pool_posts", false);
        this.authHeader = this.loggedIn ? settings.buildAuthHeader() : null;
        this.query = settings.getCookieMap();
    }

    /**
     * Network and JSON errors from the pool request or from any page request propagate to the
     * caller; only an unreadable single post is skipped. The pool request uses the caller's
     * cookies, while page requests use the cookie map read at construction.
     */
    public final void loadPool(NotesOrPoolUrlSource pool, HashMap cookies) throws IOException, JSONException {
        yh.f_2 builder = com.bumptech.glide.f_2.f(pool.getUrl());
        yh.d_2 request = builder.a;
        builder.reset();
        Credential auth = this.credentials;
        if (auth != null) {
            builder.basicAuth(auth.user, (String) auth.password);
        }

        if (this.loggedIn) {
            request.addHeader("Authorization", this.authHeader);
        }

        builder.setCookies(cookies);
        request.ignoreContentType = true;
        JSONObject response = new JSONObject(
                builder.send().getBody());

        Pool entry = Pool.fromJson(response);
        PoolActivity act = this.activity;

        if (!act.isFinishing() && !act.isDestroyed() && this.generation == act.generation) {
            act.poolName = entry.name;
            act.runOnUiThread(new DispatchTask(24, act, entry));
        }

        JSONArray postIdsArray = response.getJSONArray("post_ids");

        ArrayList<Integer> postIds = new ArrayList<>();
        for (int x = 0; x < postIdsArray.length(); x++) {
            Integer postId = postIdsArray.getInt(x);
            postIds.add(postId);
        }

        AppPreferences session = this.settings;
        boolean useE621 = session.usesE621Host();
        boolean includeFlash = session.getPrefs().getBoolean("search_include_flash", false);

        ArrayList<Post> bulkPosts = new ArrayList<>();
        // An empty post_ids list skips all page requests and publishes the empty list directly.
        if (!postIds.isEmpty()) {
            int page = 1;
            while (true) {
                if (!act.isFinishing() && !act.isDestroyed() && this.generation == act.generation) {
                    // Progress for the page about to be requested is posted before each request.
                    act.runOnUiThread(new PoolDownloadRunnable(act, page, 0));
                }

                LinkedList<Post> batch = new LinkedList<>();
                yh.f_2 batchBuilder = com.bumptech.glide.f_2
                        .f("https://e621.net/posts.json?tags=pool:" + entry.id + "&limit=320&page=" + page);
                yh.d_2 batchReq = batchBuilder.a;
                batchBuilder.reset();
                if (credentials != null) {
                    batchBuilder.basicAuth(credentials.user, (String) credentials.password);
                }
                if (loggedIn) {
                    batchReq.addHeader("Authorization", authHeader);
                }
                batchBuilder.setCookies(query);
                batchReq.ignoreContentType = true;
                JSONArray batchPosts = new JSONObject(batchBuilder.send().getBody()).getJSONArray("posts");

                // batchSize counts posts before filtering, so dropping many posts on a page does
                // not end the paging early.
                int batchSize = batchPosts.length();

                // A post is kept unless the blacklist matches it, its rating is not "s" on a host
                // other than e621, PostFilter rejects it, or its file count is 6 while the
                // include-flash preference is off.
                for (int i = 0; i < batchPosts.length(); ++i) {
                    try {
                        Post post = new Post(batchPosts.getJSONObject(i));
                        if (!this.blacklistPosts || !post.matchesSearch(session)) {
                            String rating = post.rating;
                            if (!rating.equalsIgnoreCase("s") && !useE621)
                                continue;
                            if (!PostFilter.accepts(post, this.poolActivity, useE621))
                                continue;
                            if (!includeFlash && post.file.count == 6)
                                continue;
                            batch.add(post);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                bulkPosts.addAll(batch);
                // Stops on a short page. For example, 700
                // posts are fetched as 320, 320 and 60, in three requests.
                if (batchSize < 320)
                    break;
                ++page;
            }

            // Restores pool order. For each id in post_ids, the first fetched post with that id is
            // moved out of bulkPosts, so ids [5, 2, 9] over fetched [9, 5] give [5, 9]. Ids whose
            // posts were filtered out are skipped, and a repeated id finds nothing the second
            // time. The cost grows with the number of ids times the number of posts.
            LinkedList<Post> reorderedPosts = new LinkedList<>();

            for (int id : postIds) {

                for (int i = 0; i < bulkPosts.size(); ++i) {
                    Post post = bulkPosts.get(i);
                    if (post.postId == id) {
                        reorderedPosts.add(post);
                        bulkPosts.remove(i);
                        break;
                    }
                }
            }

            if (!act.isFinishing() && !act.isDestroyed() && this.generation == act.generation) {
                act.runOnUiThread(new DispatchTask(23, act, reorderedPosts));
                return;
            }
        } else if (!act.isFinishing() && !act.isDestroyed() && this.generation == act.generation) {
            act.runOnUiThread(new DispatchTask(23, act, bulkPosts));
        }

    }
}
