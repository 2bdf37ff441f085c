/*
 * Works through all saved searches in two passes. First every entry is flagged loading and saved.
 * Then each one is fetched and counted, its flag is cleared, and the list is saved again. When the
 * context is the saved-searches screen, each save also reloads that screen's list from settings on
 * the UI thread.
 */
package base;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.f_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.settings.AppPreferences;
import app.zaldetro.model.Pool2;
import app.zaldetro.model.Post;
import auth.Credential;
import se.fenvefen.tws.SavedSearchesActivity;

/**
 * Background check of the saved searches (kind 5): for each saved search the newest posts are
 * fetched and the ones created after the search was last opened are counted into newCount. The
 * loading flags and the counts are stored, and shown in the open list when started from it.
 */
public final class SavedServiceTask implements Runnable {
    public final Context context;
    public final int kind;

    public SavedServiceTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppPreferences settings = new AppPreferences(context);
        ArrayList saved = settings.getSavedPosts();
        for (Object entry : saved) {
            Pool2 search = (Pool2) entry;
            search.loading = true;
        }
        // Saving before any request lets the list show every search as loading while the network
        // pass runs.
        save(settings, saved);
        for (Object entry : saved) {
            Pool2 search = (Pool2) entry;
            try {
                search.newCount = countNewPosts(settings, search);
            } catch (Exception e) {
                f_2.v(e);
            }
            search.loading = false;
        }
        save(settings, saved);
    }

    private void save(AppPreferences settings, ArrayList saved) {
        settings.saveSavedPosts(saved);
        if (context instanceof SavedSearchesActivity) {
            SavedSearchesActivity screen = (SavedSearchesActivity) context;
            screen.runOnUiThread(() -> {
                screen.items.clear();
                // The list is read back from settings rather than taken from saved, so the screen
                // shows exactly what was stored.
                screen.items.addAll(screen.settings.getSavedPosts());
                screen.pagerAdapter.refreshFragments();
            });
        }
    }

    private static int countNewPosts(AppPreferences settings, Pool2 search) throws Exception {
        String host = settings.usesE621Host() ? "https://e621.net" : "https://e926.net";
        yh.f_2 request = f_2.f(host + "/posts.json?tags=" + Uri.encode(search.getQuery()));
        request.prepare();
        Credential proxy = settings.getProxyConfig();
        if (proxy != null) {
            request.basicAuth(proxy.username, (String) proxy.password);
        }
        if (settings.hasCredentials()) {
            request.connection.setHeader("Authorization", settings.buildAuthHeader());
        }
        request.setCookies(settings.getCookieMap());
        request.connection.followRedirects = true;
        // The response must be an object with a posts array; anything else throws and is caught in
        // run.
        JSONArray posts = new JSONObject(request.build().execute()).getJSONArray("posts");
        int count = 0;
        for (int i = 0; i < posts.length(); i++) {
            Post post = new Post(posts.getJSONObject(i));
            // Counts posts created after lastUsed; for a search that is not a pool, a post must
            // also fail matchesSearch. Example: lastUsed 1000 and posts created at 900, 1500 and
            // 2000 in a pool search give 2.
            if (post.createdAt > search.lastUsed && (search.isPool() || !post.matchesSearch(settings))) {
                count++;
            }
        }
        return count;
    }
}
