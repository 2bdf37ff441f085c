package se.fenvefen.tws;

import static testsupport.AppTest.context;
import static testsupport.AppTest.waitFor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.store.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Shared steps of the main-grid tests (not a test). */
final class MainGrid {
    private MainGrid() {
    }

    /** Marks the changelog as seen, so it does not cover the grid. */
    static void reset() {
        prefs().putInt("cpv", 164).commit();
    }

    static SharedPreferences.Editor prefs() {
        return context().getSharedPreferences("user_preferences", 0).edit();
    }

    /** Starts MainActivity (with the intent, if any) and waits for its first page of results. */
    static MainActivity start(Intent intent) {
        MainActivity main = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        page(main, 0);
        return main;
    }

    /** The pager's page at index i, once its posts have arrived. */
    static PostListManager page(MainActivity main, int i) {
        waitFor(() -> main.pages.size() > i && ((PostListManager) main.pages.get(i)).ready);
        return (PostListManager) main.pages.get(i);
    }

    static List<Integer> ids(PostListManager page) {
        List<Integer> ids = new ArrayList<>();
        for (Object p : page.displayed) ids.add(((Post) p).id);
        return ids;
    }

    /** The post ids the API stand-in answers for the tags, page size and page, as the app's default host (e926). */
    static List<Integer> serverIds(String tags, int limit, int page) throws Exception {
        return serverIds("/posts.json?tags=" + URLEncoder.encode(tags, "UTF-8") + "&limit=" + limit + "&page=" + page);
    }

    static List<Integer> serverIds(String pathAndQuery) throws Exception {
        URL url = new URL(System.getProperty("api.base") + "/~e926.net" + pathAndQuery);
        String body;
        try (InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray posts = new JSONObject(body).getJSONArray("posts");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) ids.add(posts.getJSONObject(i).getInt("id"));
        return ids;
    }

    /** Waits until every thumbnail of the page's grid has its image. */
    static void waitThumbnails(PostListManager page) {
        RecyclerView grid = page.recyclerView;
        waitFor(() -> {
            if (grid.getChildCount() < page.displayed.size()) return false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.imgPreview)).getDrawable() == null) return false;
            }
            return true;
        });
    }

    /** The first view of the type inside root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
