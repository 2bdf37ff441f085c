/*
 * Loads one page of a post listing and filters it for display. fetchPosts does a blocking HTTPS
 * GET of the URL built once in the constructor, reads the whole body and extracts its "posts"
 * array, and doInBackground turns an IOException into a failed FetchResult. onPostExecute then
 * turns the array into Post objects and drops rejected ones. It calls the callback with the kept
 * list and the page number, or with null and 0 on failure.
 */
package app.post;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.zaldetro.model.Post;
import app.zaldetro.model.TimestampedEntry;
import app.listeners.PostFilter;
import app.settings.AppPreferences;
import listing.ResultCallback;
import util.Messages;

/**
 * Network task that loads one listing page and filters the results.
 * On success it hands the accepted {@link Post}s to the callback; otherwise it reports no results.
 */
public final class PostFetchTask extends AsyncTask<Void, Void, FetchResult> {
    public final AppPreferences settings;
    public final PostsPageRequest query;
    public final ResultCallback callback;
    public final String url;
    public final int page;
    public final PostFilter filter;

    public PostFetchTask(AppPreferences settings, PostsPageRequest query, ResultCallback callback, int page) {
        this.settings = settings;
        this.query = query;
        // The URL string is fixed at construction, so later changes to the query do not affect
        // this request.
        this.url = query.buildUrl();
        this.filter = new PostFilter();
        this.callback = callback;
        this.page = page;
    }

    public final FetchResult fetchPosts() throws IOException {
        InputStream responseStream;
        JSONArray posts;
        int responseCode;
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url)
                .openConnection();
        connection.setConnectTimeout(30000);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("user-agent",
                "The Wolf's Stash v2 beta-4.15.1 (by sample_dev)");
        AppPreferences session = settings;
        // The session's cookie string is always sent, and its Authorization header is added when
        // credentials exist.
        connection.setRequestProperty("Cookie", session.getCookies());
        connection.setRequestMethod("GET");
        if (session.hasCredentials()) {
            connection.setRequestProperty("Authorization", session.buildAuthHeader());
        }
        // getResponseCode performs the request. Any code other than 200 switches reading to the
        // error stream, so the body can still be read.
        responseCode = connection.getResponseCode();

        try {
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                responseStream = connection.getInputStream();
            } else {
                responseStream = connection.getErrorStream();
            }
        } catch (Exception e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            e.toString();
            // If no stream can be obtained, the body is skipped and posts stays null, which makes
            // the result a failure.
            responseStream = null;
        }

        posts = null;
        if (responseStream != null) {

            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
            StringBuilder result = new StringBuilder();
            String line;
            // Lines are joined without separators. A read error disconnects before rethrowing, and
            // the reader is closed either way.
            try {
                while ((line = reader.readLine()) != null) result.append(line);
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            } finally {
                reader.close();
            }
            String jsonString = result.toString();
            JSONObject json;
            // A 200 body that isn't JSON or lacks "posts" yields an empty array, so it still
            // counts as success and the callback gets an empty list.
            if (responseCode == 200) {
                try {
                    json = new JSONObject(jsonString);
                    posts = json.getJSONArray("posts");
                } catch (JSONException e) {
                    com.bumptech.glide.f_2.v(e);
                    e.printStackTrace();
                    posts = new JSONArray();
                    e.toString();
                }
            } else {
                try {
                    json = new JSONObject(jsonString);
                    if (json.has("reason")) {
                        json.getString("reason");
                    }
                    if (json.has("message")) {
                        json.getString("message");
                    }
                } catch (JSONException e) {
                    com.bumptech.glide.f_2.v(e);
                }
            }
        }
        connection.disconnect();
        // Success means exactly HTTP 200 with a readable body; any other code, redirects included,
        // counts as failure.
        boolean ok = (responseCode == HttpsURLConnection.HTTP_OK) && posts != null;
        return new FetchResult(posts, ok);
    }

    @Override
    public final FetchResult doInBackground(Void... voids) {
        // An IOException from connecting or reading becomes a failure with no posts.
        try {
            return fetchPosts();
        } catch (IOException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            return new FetchResult(null, false);
        }
    }

    @Override
    public final void onPostExecute(FetchResult result) {
        super.onPostExecute(result);
        boolean login = result.success;
        JSONArray posts = result.posts;
        ResultCallback callback = this.callback;
        // On failure the callback gets null and page 0 rather than the requested page.
        if (!login) {
            callback.onResult(null, 0);
            return;
        }

        ArrayList<JSONObject> jsonSrList = new ArrayList<>();

        // Entries that aren't JSON objects are skipped one by one, so a single bad entry does not
        // drop the page.
        for (int i = 0; i < posts.length(); i++) {
            try {
                jsonSrList.add(posts.getJSONObject(i));
            } catch (JSONException | IndexOutOfBoundsException e) {
                com.bumptech.glide.f_2.v(e);
                e.printStackTrace();
            }
        }
        AppPreferences session = settings;
        SharedPreferences sharedPreferences = session.getPrefs();
        boolean includeFlash = sharedPreferences.getBoolean("search_include_flash", false);
        List<Post> results = new LinkedList<>();
        PostsPageRequest query = this.query;
        String url = this.url;
        // The blacklist applies to tag searches without an "id:" tag, except on favorites listings.
        boolean applyBlacklist = false;
        // For example, tags ["wolf", "id:123"] turn the blacklist off because of the id tag, and a
        // URL containing "fav:" turns it off as well.
        if (Messages.isSearch(query)) {
            boolean hasIdTag = false;
            for (Object tag : query.tags) {
                if (((String) tag).startsWith("id:")) {
                    hasIdTag = true;
                    break;
                }
            }
            applyBlacklist = !hasIdTag
                    && sharedPreferences.getBoolean("general_blacklist_enabled", true)
                    && !url.contains("fav:");
        }
        boolean e621Host = session.usesE621Host();
        int n = jsonSrList.size();

        for (int i = 0; i < n; i++) {

            JSONObject post = jsonSrList.get(i);
            try {
                Post postObj = new Post(post);
                TimestampedEntry file = postObj.file;
                boolean localBlacklistAccepts = false;

                // ignoreBlacklist matters only when the blacklist would otherwise apply, and then
                // the post is kept without the matchesSearch check.
                if (Messages.isSearch(query) && applyBlacklist && query.ignoreBlacklist) {
                    localBlacklistAccepts = true;
                }

                String trimmedUrl = (String) file.url;

                // Posts with no file URL, or whose URL is the text "null", are skipped before any
                // other check.
                if (trimmedUrl != null && !trimmedUrl.trim().equals("null")) {
                    Context context = session.context;
                    // Each post must pass PostFilter and, unless the include-flash preference is
                    // on, have a file count other than 6.
                    if (PostFilter.accepts(postObj, context, e621Host)
                            && (includeFlash || file.count != 6)) {
                        // Without the blacklist, posts rated other than "s" are kept only on the
                        // e621 host. With it, a post is kept when ignoreBlacklist is set or when
                        // matchesSearch is false.
                        if (!applyBlacklist) {
                            if (e621Host || postObj.rating.equalsIgnoreCase("s")) {
                                results.add(postObj);
                            }
                        } else if (localBlacklistAccepts) {
                            results.add(postObj);
                        } else if (!postObj.matchesSearch(session)) {
                            results.add(postObj);
                        }
                    }
                }
            } catch (JSONException e) {
                com.bumptech.glide.f_2.v(e);
                e.printStackTrace();
            }
        }
        // Kept posts stay in the server's order.
        callback.onResult(results, page);
    }
}
