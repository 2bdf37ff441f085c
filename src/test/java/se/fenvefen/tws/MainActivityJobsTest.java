/*
 * Drives MainActivity through its menu, bottom navigation, links, back key and scheduled work. The
 * MainGrid helper starts the screen, writes preferences, fetches pages and asks the test server
 * for ids, and MainGrid.reset runs before each test. The search helper types tags, presses go and
 * loads the first page, which most tests do before checking what a menu item, result or link
 * started.
 */
package se.fenvefen.tws;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.assist.AssistContent;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zaldetro.model.Pool2;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.store.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** MainActivity's browse menu items, saved searches, links, back key and background work. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest extends AppTest {

    @Before
    public void resetShared() {
        MainGrid.reset();
    }

    /**
     * The menu items live in the popup opened by the menu button, so the button is clicked before
     * the popup's menu is returned.
     */
    private static Menu openMenu(MainActivity main) {
        main.findViewById(R.id.btnMenu).performClick();
        return main.menuPopup.popup.getMenu();
    }

    /**
     * Returns the same activity so that calls can be chained, as in search(search(...), "wolf").
     */
    private static MainActivity search(MainActivity main, String tags) {
        ((EditText) main.findViewById(R.id.search_src_text)).setText(tags);
        main.findViewById(R.id.search_go_btn).performClick();
        MainGrid.page(main, 0);
        return main;
    }

    @Test
    public void menuOpensPopularAndBrowseScreens() {
        MainActivity main = MainGrid.start(null);
        Menu menu = openMenu(main);
        menu.performIdentifierAction(R.id.popular_by_week, 0);
        Intent popular = shadowOf(main).getNextStartedActivity();
        assertEquals(PopularActivity.class.getName(), popular.getComponent().getClassName());
        // The by-week popular item passes type 1.
        assertEquals(1, popular.getIntExtra("type", -1));
        menu.performIdentifierAction(R.id.browse_pools, 0);
        startNext(main, BrowsePoolsActivity.class);
        menu.performIdentifierAction(R.id.browse_sets, 0);
        assertEquals(BrowseSetsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tags can only be browsed on e621.
        menu.performIdentifierAction(R.id.browse_tags, 0);
        // A null next activity proves that browse tags started nothing under the default host
        // setting.
        assertNull(shadowOf(main).getNextStartedActivity());
        MainGrid.prefs().putString("general_change_host", "e621.net").commit();
        menu.performIdentifierAction(R.id.browse_tags, 0);
        assertEquals(BrowseTagsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedSearchesHandOverTheSearchAndApplyTheChosenOne() {
        MainGrid.prefs().putInt("search_posts_count", 5).commit();
        MainActivity main = search(MainGrid.start(null), "wolf");
        main.bottomNav.findViewById(R.id.saved_searches).performClick();
        // Saved searches is opened for a result with request code 53 and is handed the current
        // search as a Pool2 on page 1 holding the typed tag.
        ShadowActivity.IntentForResult saved = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SavedSearchesActivity.class.getName(), saved.intent.getComponent().getClassName());
        assertEquals(53, saved.requestCode);
        Pool2 current = (Pool2) saved.intent.getSerializableExtra("search");
        assertEquals(1, current.page);
        assertEquals(java.util.Arrays.asList("wolf"), current.tags);

        // Result 2 with a "search" extra applies that search: the query becomes "fox", the pager
        // moves to item 1, and that page's tags contain fox.
        shadowOf(main).receiveResult(saved.intent, 2, new Intent().putExtra("search", "fox"));
        assertEquals("fox", main.searchView.getQuery().toString());
        waitFor(() -> main.pager.getCurrentItem() == 1);
        assertTrue(((PostListManager) main.pages.get(1)).tags.contains("fox"));
    }

    @Test
    public void checkForNewPostsShowsTheCountsInTheOpenList() throws Exception {
        // A saved fox search is stored first, and after check-new the screen must show the number
        // of fox ids the server returns.
        new app.settings.AppPreferences(context()).addSavedPost(new Pool2(1, "", java.util.Arrays.asList("fox")));
        SavedSearchesActivity saved = Robolectric.buildActivity(SavedSearchesActivity.class,
                new Intent().putExtra("search", new Pool2(1, "", java.util.Arrays.asList("wolf")))).setup().get();
        saved.findViewById(R.id.btnCheckNew).performClick();
        String count = String.valueOf(MainGrid.serverIds("/posts.json?tags=fox").size());
        waitFor(() -> showsText(saved.getWindow().getDecorView(), count));
    }

    @Test
    public void randomPostOpensAPostMatchingTheSearch() {
        MainActivity main = search(MainGrid.start(null), "fox");
        openMenu(main).performIdentifierAction(R.id.go_to_random_post, 0);
        // The random post arrives after the click, so the test waits for a started activity; the
        // post is handed over through PostActivity.pendingPosts with "rand" set.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getBooleanExtra("rand", false));
        assertEquals(1, PostActivity.pendingPosts.size());
        assertTrue(((Post) PostActivity.pendingPosts.get(0)).getAllTagsText().contains("fox"));

        // A search with no matches makes the random pick fail with a toast and start nothing.
        search(main, "no_such_tag_anywhere");
        openMenu(main).performIdentifierAction(R.id.go_to_random_post, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Failed to get random post"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backClearsSelectionThenAsksTwiceBeforeExit() {
        MainGrid.prefs().putInt("search_posts_count", 10).commit();
        MainActivity main = MainGrid.start(null);
        main.pager.setCurrentItem(1, false);
        PostListManager page = MainGrid.page(main, 0);
        waitFor(() -> page.recyclerView.getChildCount() > 0);
        // The first back only clears the long-press selection, the second shows the pager state
        // without exiting, and the third finishes and stores 2 as last_search_page.
        page.recyclerView.getChildAt(0).findViewById(R.id.imgPreview).performLongClick();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.selectedPosts.isEmpty());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(main.pagerState.isShown());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(2, context().getSharedPreferences("user_preferences", 0).getInt("last_search_page", -1));
    }

    @Test
    public void webLinksOpenListingsAndPosts() {
        MainGrid.prefs().putInt("search_posts_count", 5).commit();
        // A listing link fills the query with its tags and moves the pager. A post link finishes
        // the screen and starts PostActivity with the id and "link". A link of any other shape
        // only shows "Invalid url".
        MainActivity main = MainGrid.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts?tags=fox&page=2")));
        assertEquals("fox", main.searchView.getQuery().toString());
        waitFor(() -> main.pager.getCurrentItem() == 1);

        MainActivity link = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts/1005?q=x"))).setup().get();
        assertTrue(link.isFinishing());
        Intent post = shadowOf(link).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1005, post.getIntExtra("id", -1));
        assertTrue(post.getBooleanExtra("link", false));

        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/x")));
        assertEquals("Invalid url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assistContentGivesTheListingUrl() {
        MainActivity main = search(MainGrid.start(null), "fox");
        AssistContent content = new AssistContent();
        main.onProvideAssistContent(content);
        // The assist URL is built from the current tags and page 1.
        assertEquals("https://e621.net/posts?tags=fox&page=1", content.getWebUri().toString());
    }

    @Test
    public void followingCheckIsScheduledWhenFollowingIsOn() {
        MainGrid.prefs().putBoolean("following_enabled", true).commit();
        MainGrid.start(null);
        // With following_enabled on, starting the screen leaves a job with this id pending.
        assertNotNull(context().getSystemService(JobScheduler.class).getPendingJob(94174434));
    }

    @Test
    public void lastSearchIsRestoredAndTheCacheTrimmed() throws Exception {
        MainGrid.prefs().putInt("search_posts_count", 5).commit();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first screen's search and pager item 2 are restored on the next start, and
        // pendingTags appends solo; repeated spaces are collapsed before the query is compared.
        search(first.get(), "fox").pager.setCurrentItem(2, false);
        first.pause().stop();
        MainActivity.pendingTags.add("solo");
        MainActivity main = MainGrid.start(null);
        assertEquals("fox solo ", main.searchView.getQuery().toString().replaceAll(" +", " "));
        waitFor(() -> main.pager.getCurrentItem() == 2);
        assertTrue(((PostListManager) main.pages.get(2)).tags.contains("fox"));

        // With the cache slider at 1, the 2,500,000-byte file in the cache directory must be
        // deleted once a screen result comes back, here from the settings screen.
        MainGrid.prefs().putInt("storage_max_cache_slider", 1).commit();
        File big = new File(main.getCacheDir(), "big.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(2_500_000);
        }
        // Any screen's result starts the trim, e.g. coming back from the settings.
        openMenu(main).performIdentifierAction(R.id.settings, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> !big.exists());
    }

    @Test
    public void suggestionsListRecentSearchesThenMatchingTags() {
        MainActivity main = search(MainGrid.start(null), "fox");
        // The suggestion provider is queried directly: the recent search fox comes first, and
        // every later row contains the typed "fo".
        Uri uri = Uri.parse("content://se.fenvefen.tws.store.RecentSearchesProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor c = context().getContentResolver().query(uri, null, null, new String[]{"fo"}, null)) {
            int query = c.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
            assertTrue(c.getCount() > 2);
            c.moveToFirst();
            assertEquals("fox", c.getString(query));
            while (c.moveToNext()) assertTrue(c.getString(query).contains("fo"));
        }
        // With search_suggestions off and the screen resumed, the same query returns a single row.
        MainGrid.prefs().putBoolean("search_suggestions", false).commit();
        main.onResume();
        try (Cursor c = context().getContentResolver().query(uri, null, null, new String[]{"fo"}, null)) {
            assertEquals(1, c.getCount());
        }
        // The refine arrow of a suggestion replaces the word being typed.
        main.searchView.setQueryText("wolf fo");
        main.searchView.p("fox");
        assertEquals("wolf fox", main.searchView.getQuery().toString());
    }

    @Test
    public void typingShowsSuggestionRowsAndATappedRowIsSearched() throws Exception {
        // Two searches make fox a recent search; typing "fo" fills the suggestion list, and
        // tapping its first row must load a first page equal to MainGrid.serverIds("fox", 75, 1).
        MainActivity main = search(search(MainGrid.start(null), "fox"), "wolf");
        EditText box = main.findViewById(R.id.search_src_text);
        box.requestFocus();
        box.setText("fo");
        ListView rows = main.searchView.suggestions;
        waitForTimed(() -> rows.getChildCount() > 0);
        TextView first = rows.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("fox", first.getText().toString());
        first.performClick();
        assertEquals(MainGrid.serverIds("fox", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
    }
}
