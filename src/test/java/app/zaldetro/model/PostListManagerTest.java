/*
 * Robolectric test that opens MainActivity with a tag search and waits for its first grid page to
 * load. It then calls applyFilter with different rating, type and order values and compares the
 * displayed ids with expectations derived from the loaded posts. The Before method stores a cpv
 * value and the e621.net host, so each run starts from the same preferences.
 */
package app.zaldetro.model;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.fenvefen.tws.MainActivity;
import testsupport.AppTest;

/** One grid page of MainActivity: its rating, type and order filters. */
@RunWith(RobolectricTestRunner.class)
public class PostListManagerTest extends AppTest {

    @Before
    public void freshState() {
        // commit writes synchronously, so the activity built in the test reads these values.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putInt("cpv", 164)
                .putString("general_change_host", "e621.net").commit();
    }

    static List<Integer> ids(List posts) {
        List<Integer> ids = new ArrayList<>();
        for (Object p : posts) ids.add(((Post) p).id);
        return ids;
    }

    /**
     * Applies the filter and returns the ids in display order. The arguments are the rating value,
     * type, order and keep-order flag.
     */
    static List<Integer> shown(PostListManager page, int ratings, int type, int order, boolean keepOrder) {
        page.applyFilter(ratings, type, order, keepOrder);
        return ids(page.displayed);
    }

    @Test
    public void filtersAndOrdersThePagePosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tags", "kiwi_art")).setup().get();
        // Waits until the page exists and its posts are loaded, since loading does not finish
        // inside setup.
        waitFor(() -> main.pages.size() > 0 && ((PostListManager) main.pages.get(0)).ready);
        PostListManager page = (PostListManager) main.pages.get(0);
        List<Integer> loaded = ids(page.posts);
        assertTrue(loaded.containsAll(List.of(1001, 1018, 1020, 1038)));

        // Rating value 2 leaves only post 1020 in this data, the same post that rating value 1
        // removes later.
        assertEquals(List.of(1020), shown(page, 2, 0, 0, false));
        assertEquals(List.of(1038, 1018), shown(page, 7, 2, 0, false));
        // Order 1 keeps the load order when keepOrder is true and reverses it when keepOrder is
        // false.
        assertEquals(loaded, shown(page, 7, 0, 1, true));
        List<Integer> reversed = new ArrayList<>(loaded);
        java.util.Collections.reverse(reversed);
        assertEquals(reversed, shown(page, 7, 0, 1, false));
        shown(page, 7, 0, 2, false);
        List<Post> byScore = new ArrayList<>(page.posts);
        // Order 2 sorts by total score, highest first. The expected list is built with List.sort,
        // which is stable, starting from load order.
        byScore.sort(Comparator.comparingInt((Post p) -> -p.score.total));
        assertEquals(ids(byScore), ids(page.displayed));
        // After the host is changed to e926.net, rating value 1 shows every loaded post except
        // 1020, in load order.
        page.settings.getPrefsEditor().putString("general_change_host", "e926.net").commit();
        List<Integer> notQuestionable = new ArrayList<>(loaded);
        notQuestionable.remove(Integer.valueOf(1020));
        assertEquals(notQuestionable, shown(page, 1, 0, 0, false));
    }
}
