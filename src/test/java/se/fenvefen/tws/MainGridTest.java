package se.fenvefen.tws;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.seen.SeenPost;
import app.settings.AppPreferences;
import app.tasks.DatabaseHolder;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;
import seendao.SeenRecordDao;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;

/** J9 and the grid's rules: search, result pages, paging, blacklist, seen posts. */
@RunWith(RobolectricTestRunner.class)
public class MainGridTest extends AppTest {

    @Before
    public void resetShared() {
        MainGrid.reset();
    }

    @Test
    public void searchShowsMatchingPostsWithThumbnails() throws Exception {
        MainActivity main = MainGrid.start(null);
        EditText box = main.findViewById(R.id.search_src_text);
        box.setText("fox");
        main.findViewById(R.id.search_go_btn).performClick();
        PostListManager page = MainGrid.page(main, 0);
        assertEquals(MainGrid.serverIds("fox", 75, 1), MainGrid.ids(page));
        MainGrid.waitThumbnails(page);
        assertTrue(main.pageNumberText.getText().toString().startsWith("Page 1 of"));
        assertEquals("fox", context().getSharedPreferences("user_preferences", 0).getString("last_search", null));
    }

    @Test
    public void pagesFollowTheServerAndStopAtTheEnd() throws Exception {
        MainGrid.prefs().putInt("search_posts_count", 10).commit();
        MainActivity main = MainGrid.start(null);
        assertEquals(MainGrid.serverIds("", 10, 2), MainGrid.ids(MainGrid.page(main, 1)));
        // Selecting page 2 asks for pages 4 to 6; the 44 posts fill 5 pages, and once page 6
        // comes back empty, the next move drops it and asks for no more.
        main.pager.setCurrentItem(1, false);
        waitFor(() -> main.pages.size() == 6);
        main.pager.setCurrentItem(3, false);
        assertTrue(MainGrid.page(main, 5).displayed.isEmpty());
        main.pager.setCurrentItem(4, false);
        waitFor(() -> main.pages.size() == 5);
        assertEquals(MainGrid.serverIds("", 10, 5), MainGrid.ids(MainGrid.page(main, 4)));
        assertEquals(4, MainGrid.page(main, 4).displayed.size());
    }

    @Test
    public void blacklistHidesMatchingPostsUnlessSwitchedOff() throws Exception {
        ArrayList<app.zaldetro.model.TagQuery> list = app.zaldetro.model.TagQuery.parseQueries("fox");
        new AppPreferences((Context) context()).saveBlacklist(list);
        MainActivity main = MainGrid.start(null);
        List<Integer> all = MainGrid.serverIds("", 75, 1), foxes = MainGrid.serverIds("fox", 75, 1);
        all.removeAll(foxes);
        assertEquals(all, MainGrid.ids(MainGrid.page(main, 0)));
        assertTrue(main.pageNumberText.getText().toString().contains(foxes.size() + " blacklisted"));
        main.finish();

        MainGrid.prefs().putBoolean("general_blacklist_enabled", false).commit();
        MainActivity again = MainGrid.start(null);
        // Without the blacklist, a host other than e621 keeps only safe posts.
        assertEquals(MainGrid.serverIds("rating:s", 75, 1), MainGrid.ids(MainGrid.page(again, 0)));
    }

    @Test
    public void seenPostsAreDarkenedOrHidden() throws Exception {
        List<Integer> first = MainGrid.serverIds("", 75, 1);
        SeenRecordDao dao = ((AppSeenDatabase) DatabaseHolder.get(context()).database).seenDao();
        a.a_2.A((storage.SeenDao) dao.database, false, true,
                new daostatements.DaoStatement(18, dao, new SeenPost[]{new SeenPost(first.get(0)), new SeenPost(first.get(1))}));
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        RecyclerView grid = page.recyclerView;
        waitFor(() -> grid.getChildCount() > 2);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.fLOverlay).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.fLOverlay).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.fLOverlay).getVisibility());
        main.finish();

        MainGrid.prefs().putBoolean("grid_hide_seen", true).commit();
        MainActivity hiding = MainGrid.start(null);
        assertEquals(first.subList(2, first.size()), MainGrid.ids(MainGrid.page(hiding, 0)));
        assertTrue(hiding.pageNumberText.getText().toString().contains("2 hidden"));
    }
}
