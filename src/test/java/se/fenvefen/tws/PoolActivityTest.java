/*
 * Opens the pool screen for a pool id passed in the "i" extra, then checks its grid, saving the
 * pool, filtering by host and bulk download. open() waits until the loading bar is no longer
 * visible, so counts and texts are read after the first load. The TemporaryFolder rule gives each
 * test a fresh directory, which downloadsSelectedPosts sets as the custom storage folder.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PoolActivityTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static PoolActivity open(int id) {
        PoolActivity p = Robolectric.buildActivity(PoolActivity.class, new Intent().putExtra("i", id)).setup().get();
        // Waiting on the loading bar rather than a fixed time means the grid and subtitle are read
        // only after the pool's posts have been bound.
        waitFor(() -> p.loadingBar.getVisibility() != View.VISIBLE);
        return p;
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void showsPoolPostsInPoolOrderAndSavesIt() {
        PoolActivity p = open(12);
        RecyclerView grid = p.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getChildCount()); // 1004 (q) needs the main host
        // posts keeps the pool's order: index 0 is 1011 and index 2 is 1027.
        assertEquals(1011, ((app.zaldetro.model.Post) p.posts.get(0)).postId);
        assertEquals(1027, ((app.zaldetro.model.Post) p.posts.get(2)).postId);
        String subtitle = ((TextView) p.findViewById(R.id.txtSubtitle)).getText().toString();
        assertTrue(subtitle, subtitle.contains("Pocket Critters Comic"));

        // Saving the pool must store an entry in the "saved" preference that contains both
        // "pool:12" and the pool's name.
        shadowOf(p).clickMenuItem(R.id.save);
        String saved = prefs().getString("saved", "");
        assertTrue(saved, saved.contains("pool:12") && saved.contains("Pocket Critters Comic"));
    }

    @Test
    public void mainHostKeepsEveryRating() {
        // Setting "general_change_host" to the main host lets pool 11 show all seven of its posts
        // in the grid.
        prefs().edit().putString("general_change_host", "e621.net").apply();
        assertEquals(7, ((RecyclerView) open(11).findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void downloadsSelectedPosts() throws Exception {
        File dir = tmp.newFolder();
        prefs().edit().putString("storage_custom_folder", Uri.fromFile(dir).toString()).apply();
        PoolActivity p = open(12);
        shadowOf(p).clickMenuItem(R.id.select_download);
        // Download with nothing selected only shows a toast and starts nothing.
        assertEquals(p.getString(R.string.pool_no_posts_selected), ShadowToast.getTextOfLatestToast());
        shadowOf(p).clickMenuItem(R.id.select_all);
        // Select all writes the selected count into the download item's title, here 3.
        assertEquals(p.getString(R.string.pool_download_selected, 3), p.selectionMenu.menu.findItem(R.id.select_download).getTitle().toString());
        shadowOf(p).clickMenuItem(R.id.select_download);
        // The run is complete once the download item is hidden and the folder holds three files;
        // file names end with a dash, the post id and the extension.
        waitFor(() -> !p.selectionMenu.menu.findItem(R.id.select_download).isVisible() && dir.list().length == 3);
        assertTrue(String.join(" ", dir.list()).contains("-1011.png"));
    }
}
