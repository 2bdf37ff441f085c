/*
 * Drives MainActivity under Robolectric through the grid's user-facing behaviour and checks each
 * outcome against what the API server returns for the same query, fetched directly with
 * MainGrid.serverIds. Each test first stores the preferences it needs, then starts the activity
 * through MainGrid.start, which waits for page 0, and reads the shown posts back as ids with
 * MainGrid.ids. Tests that change a preference after a start finish that activity and start a
 * fresh one before checking the effect. Activities the grid opens are not run: their intents are
 * read from the shadow, and results are handed back with receiveResult.
 */
package se.fenvefen.tws;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.seen.SeenPost;
import app.settings.AppPreferences;
import app.tasks.DatabaseHolder;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;
import seendao.SeenRecordDao;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The grid's rules: search, result pages, paging, blacklist, seen posts. */
@RunWith(RobolectricTestRunner.class)
public class MainGridTest extends AppTest {

    /**
     * Runs before every test so the changelog marker is stored and no dialog sits over the grid
     * when an activity starts.
     */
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
        // The expected ids come from the server's first page of 75 posts, which is the page size
        // the grid uses when search_posts_count is not set.
        assertEquals(MainGrid.serverIds("fox", 75, 1), MainGrid.ids(page));
        MainGrid.waitThumbnails(page);
        assertTrue(main.pageNumberText.getText().toString().startsWith("Page 1 of"));
        // The search term is also written to preferences under last_search, so it can be read back
        // without the activity.
        assertEquals("fox", context().getSharedPreferences("user_preferences", 0).getString("last_search", null));

        // The keyboard's search action searches too; a pool tag opens the pool instead.
        box.setText("wolf");
        // The same box is reused, so this checks that the editor's search action alone, with no
        // button click, replaces page 0 with the wolf results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(MainGrid.serverIds("wolf", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
        box.setText("pool:11");
        main.findViewById(R.id.search_go_btn).performClick();
        Intent pool = shadowOf(main).getNextStartedActivity();
        assertEquals(PoolActivity.class.getName(), pool.getComponent().getClassName());
        // The pool id from the tag reaches PoolActivity as the int extra "i"; -1 is only the
        // default that would show the extra was missing.
        assertEquals(11, pool.getIntExtra("i", -1));
    }

    @Test
    public void ownFavouritesComeInTheOrderTheyWereFaved() throws Exception {
        logIn();
        // USER and KEY come from AppTest; after logIn, a fav: tag naming the logged-in user
        // switches the activity into favourites mode.
        MainActivity main = MainGrid.start(new Intent().putExtra("tags", "fav:" + USER));
        assertTrue(main.favouritesMode);
        // The expected order is the favourites endpoint's own, called with the user's login and
        // api_key, rather than a posts search.
        assertEquals(MainGrid.serverIds("/favorites.json?login=" + USER + "&api_key=" + KEY), MainGrid.ids(MainGrid.page(main, 0)));
        main.bottomNav.findViewById(R.id.filter).performClick();
        // In favourites mode the filter menu's newest-first item is relabelled to the order faved,
        // matching the order checked above.
        assertEquals(main.getString(R.string.filter_order_by_date_faved),
                main.favouritesPopup.popup.getMenu().findItem(R.id.filter_order_by_newest).getTitle().toString());
    }

    /** Waits until the grid's first page shows its error, and returns that page's view. */
    private View failedFirstPage(MainActivity main) {
        // Waits for the page object's error flag, then separately for the error text to become
        // visible, because the view may be updated after the flag is set.
        waitFor(() -> !main.pages.isEmpty() && ((PostListManager) main.pages.get(0)).showingError);
        View pageView = ((PostListManager) main.pages.get(0)).getBinding().itemView;
        waitFor(() -> pageView.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        return pageView;
    }

    @Test
    public void aWrongApiKeyShowsThePageErrorUntilRetriedWithTheRightOne() throws Exception {
        // The username and a bad key are stored before the activity is built, so its very first
        // request goes out with them and fails.
        context().getSharedPreferences("user_preferences", 0).edit().putString("username", USER).putString("key", "wrong").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pageView = failedFirstPage(main);
        TextView error = pageView.findViewById(R.id.txtError);
        assertTrue(error.getText().toString().contains(main.getString(R.string.page_error_auth_failure)));
        // The right credentials are stored only now, so the retry below is the first request that
        // can succeed on the same page view.
        logIn();
        pageView.findViewById(R.id.btnRetry).performClick();
        assertEquals(MainGrid.serverIds("", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
        // A successful retry hides the error view that was shown before.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aDeadProxyFailsThePageUntilSwitchedOff() throws Exception {
        // The proxy comes from AppTest and is set before the activity starts, so the first page
        // request fails with the generic page error.
        setDeadProxy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pageView = failedFirstPage(main);
        TextView error = pageView.findViewById(R.id.txtError);
        assertTrue(error.getText().toString().startsWith(main.getString(R.string.page_error)));
        // Removing proxy_host switches the proxy off; the retry on the same page view then loads
        // the normal first page.
        MainGrid.prefs().remove("proxy_host").commit();
        pageView.findViewById(R.id.btnRetry).performClick();
        assertEquals(MainGrid.serverIds("", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
    }

    @Test
    public void pagesFollowTheServerAndStopAtTheEnd() throws Exception {
        // Seven posts a page makes paging short and easy to count.
        MainGrid.prefs().putInt("search_posts_count", 7).commit();
        // (n + 6) / 7 rounds n / 7 up, so this requires the server's posts to fill exactly 5 pages
        // of 7, that is, 29 to 35 posts; with 33, (33 + 6) / 7 = 5.
        assertEquals(5, (MainGrid.serverIds("", 75, 1).size() + 6) / 7);
        MainActivity main = MainGrid.start(null);
        // Page index 1 must already be loaded after start, and it must match server page 2 at
        // limit 7.
        assertEquals(MainGrid.serverIds("", 7, 2), MainGrid.ids(MainGrid.page(main, 1)));
        // Selecting page 2 asks for pages 4 to 6; the posts fill 5 pages, and once page 6 comes
        // back empty, the next move drops it and asks for no more.
        main.pager.setCurrentItem(1, false);
        // Six pages means pages 4 to 6 were appended after selecting index 1.
        waitFor(() -> main.pages.size() == 6);
        main.pager.setCurrentItem(3, false);
        // Index 5 is server page 6, which has no posts because the listing ends on page 5.
        assertTrue(MainGrid.page(main, 5).displayed.isEmpty());
        main.pager.setCurrentItem(4, false);
        // Moving to index 4 drops the empty sixth page, leaving five, and no further page is
        // requested.
        waitFor(() -> main.pages.size() == 5);
        assertEquals(MainGrid.serverIds("", 7, 5), MainGrid.ids(MainGrid.page(main, 4)));
    }

    @Test
    public void blacklistHidesMatchingPostsUnlessSwitchedOff() throws Exception {
        // The blacklist is saved before the activity starts, holding the single query fox.
        ArrayList<app.zaldetro.model.TagQuery> list = app.zaldetro.model.TagQuery.parseQueries("fox");
        new AppPreferences((Context) context()).saveBlacklist(list);
        MainActivity main = MainGrid.start(null);
        List<Integer> all = MainGrid.serverIds("", 75, 1), foxes = MainGrid.serverIds("fox", 75, 1);
        // The expected grid is the first server page without the fox ids; this assumes the fox
        // posts all fall within that first page of 75.
        all.removeAll(foxes);
        assertEquals(all, MainGrid.ids(MainGrid.page(main, 0)));
        // The page counter reports how many posts the blacklist removed.
        assertTrue(main.pageNumberText.getText().toString().contains(foxes.size() + " blacklisted"));
        // Finished so that the next start reads the switched-off blacklist in a fresh activity.
        main.finish();

        MainGrid.prefs().putBoolean("general_blacklist_enabled", false).commit();
        MainActivity again = MainGrid.start(null);
        assertEquals(MainGrid.serverIds("", 75, 1), MainGrid.ids(MainGrid.page(again, 0)));
        again.finish();

        // another user's favourites are not blacklisted
        MainGrid.prefs().putBoolean("general_blacklist_enabled", true).commit();
        // The blacklist is switched back on, yet another user's favourites are shown unfiltered,
        // including any fox posts.
        MainActivity favourites = MainGrid.start(new Intent().putExtra("tags", "fav:alice"));
        assertEquals(MainGrid.serverIds("fav:alice", 75, 1), MainGrid.ids(MainGrid.page(favourites, 0)));
    }

    @Test
    public void blacklistSavedInSettingsHidesPostsFromTheNextSearch() throws Exception {
        MainActivity main = MainGrid.start(null);
        main.findViewById(R.id.btnMenu).performClick();
        main.menuPopup.popup.getMenu().performIdentifierAction(R.id.settings, 0);
        // Settings is opened for a result, so the intent and request code are read from the shadow
        // and SettingsActivity is built from that same intent.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup().get();
        new AppPreferences((Context) settings).saveBlacklist(app.zaldetro.model.TagQuery.parseQueries("fox"));
        settings.getOnBackPressedDispatcher().onBackPressed();
        // Leaving settings with back after the blacklist changed sets result code 1.
        assertEquals(1, shadowOf(settings).getResultCode());
        // Robolectric does not pass results between activities, so the settings result is
        // delivered to the grid by hand with the same intent and code.
        shadowOf(main).receiveResult(opened.intent, 1, null);
        // The box is empty, so this reruns the default search, which must now apply the new
        // blacklist.
        main.findViewById(R.id.search_go_btn).performClick();
        List<Integer> all = MainGrid.serverIds("", 75, 1);
        all.removeAll(MainGrid.serverIds("fox", 75, 1));
        assertEquals(all, MainGrid.ids(MainGrid.page(main, 0)));
    }

    @Test
    public void seenPostsAreDarkenedOrHidden() throws Exception {
        // SeenPost records are built for the first two ids of the default first page; the
        // assertions below expect exactly those two tiles to carry the overlay.
        List<Integer> first = MainGrid.serverIds("", 75, 1);
        SeenRecordDao dao = ((AppSeenDatabase) DatabaseHolder.get(context()).database).seenDao();
        a.a_2.A((storage.SeenDao) dao.database, false, true,
                new daostatements.DaoStatement(18, dao, new SeenPost[]{new SeenPost(first.get(0)), new SeenPost(first.get(1))}));
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        RecyclerView grid = page.recyclerView;
        // Waits for at least three tiles so index 2, the first unseen post, exists.
        waitFor(() -> grid.getChildCount() > 2);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.fLOverlay).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.fLOverlay).getVisibility());
        // Unseen tiles keep the overlay INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.fLOverlay).getVisibility());
        main.finish();

        // With grid_hide_seen on, the two seen posts are removed instead of darkened, so the page
        // starts at the third server post.
        MainGrid.prefs().putBoolean("grid_hide_seen", true).commit();
        MainActivity hiding = MainGrid.start(null);
        assertEquals(first.subList(2, first.size()), MainGrid.ids(MainGrid.page(hiding, 0)));
        // The page counter reports the number of posts hidden as seen.
        assertTrue(hiding.pageNumberText.getText().toString().contains("2 hidden"));
    }

    @Test
    public void thumbnailStatsShowTheScoreUnlessHidden() {
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        waitFor(() -> page.recyclerView.getChildCount() > 0);
        Post post = (Post) page.displayed.get(0);
        String stats = ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.txtInfo)).getText().toString();
        // The stats line begins with an arrow before the total score, then a heart before the fav
        // count; the string itself is the failure message.
        assertTrue(stats, stats.startsWith("\u2191" + post.score.total + " \u2665" + post.favCount));
        main.finish();
        MainGrid.prefs().putBoolean("post_hide_score", true).commit();
        PostListManager hidden = MainGrid.page(MainGrid.start(null), 0);
        waitFor(() -> hidden.recyclerView.getChildCount() > 0);
        // With post_hide_score on, the score part is dropped and the line begins with the heart.
        assertTrue(((TextView) hidden.recyclerView.getChildAt(0).findViewById(R.id.txtInfo)).getText().toString().startsWith("\u2665"));
    }

    @Test
    public void tappingAThumbnailOpensThePostAndItsResultsMovePages() throws Exception {
        // Ten posts a page keeps several pages available for the paging below.
        MainGrid.prefs().putInt("search_posts_count", 10).commit();
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        waitFor(() -> page.recyclerView.getChildCount() > 2);
        // Tapping the third tile sends its index, 2, as the pos extra.
        page.recyclerView.getChildAt(2).findViewById(R.id.imgPreview).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PostActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2, opened.intent.getIntExtra("pos", -1));
        // The viewer is opened for a result with request code 52.
        assertEquals(52, opened.requestCode);
        // The viewer gets the page's displayed list itself through the static pendingPosts, not a
        // copy, so both sides see the same posts.
        assertSame(page.displayed, PostActivity.pendingPosts);

        // The viewer asks for the next page (999): the grid moves on and reopens it there.
        shadowOf(main).receiveResult(opened.intent, 999, new Intent());
        assertEquals(1, main.pager.getCurrentItem());
        ShadowActivity.IntentForResult reopened = shadowOf(main).getNextStartedActivityForResult();
        // The reopened viewer gets pos -999 instead of a post index.
        assertEquals(-999, reopened.intent.getIntExtra("pos", 0));
        assertSame(MainGrid.page(main, 1).displayed, PostActivity.pendingPosts);
        // from the page before the last one it moves on to the last
        int last = main.pages.size() - 1;
        main.pager.setCurrentItem(last - 1, false);
        // From the page before the last one, a next request still moves and reopens the viewer.
        shadowOf(main).receiveResult(reopened.intent, 999, new Intent());
        assertEquals(last, main.pager.getCurrentItem());
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
        main.pager.setCurrentItem(0, false);
        // Result code -999 asks for the previous page; at index 0 there is none, so a toast is
        // shown and the pager stays.
        shadowOf(main).receiveResult(reopened.intent, -999, new Intent());
        assertEquals("No previous page", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.pager.getCurrentItem());
    }

    @Test
    public void infoButtonShowsThePostPanelUntilClosed() throws Exception {
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        waitFor(() -> page.recyclerView.getChildCount() > 0);
        Post post = (Post) page.displayed.get(0);
        // The info button of the first tile opens the panel for that tile's post.
        page.recyclerView.getChildAt(0).findViewById(R.id.imgInfoBtn).performClick();
        View info = main.findViewById(R.id.fLInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Post #" + post.id, ((TextView) info.findViewById(R.id.txtPost)).getText().toString());
        ImageView preview = info.findViewById(R.id.imgPreview);
        waitFor(() -> preview.getDrawable() != null);
        info.findViewById(R.id.imgClose).performClick();
        assertEquals(View.GONE, info.getVisibility());

        page.recyclerView.getChildAt(0).findViewById(R.id.imgInfoBtn).performClick();
        // With the panel open, back closes it rather than finishing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, info.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void selectedPostsDownloadIntoTheStorageFolder() throws Exception {
        // A new temporary folder is used so the file count below starts at zero.
        File folder = java.nio.file.Files.createTempDirectory("r2dl").toFile();
        // The folder is stored as a file URI under storage_custom_folder, the download target.
        MainGrid.prefs().putString("storage_custom_folder", Uri.fromFile(folder).toString()).commit();
        MainActivity main = MainGrid.start(null);
        PostListManager page = MainGrid.page(main, 0);
        waitFor(() -> page.recyclerView.getChildCount() > 1);
        Post first = (Post) page.displayed.get(0), second = (Post) page.displayed.get(1);
        // Long clicks select posts; two selections show 2 on the download item of the bottom bar.
        page.recyclerView.getChildAt(0).findViewById(R.id.imgPreview).performLongClick();
        page.recyclerView.getChildAt(1).findViewById(R.id.imgPreview).performLongClick();
        assertEquals(2, main.bottomNav.a(R.id.selected_download).getNumber());
        main.bottomNav.findViewById(R.id.selected_download).performClick();
        // Waits for both files to be written.
        waitFor(() -> folder.list().length == 2);
        // The file name is artist key, dash, id, dot, extension; the greedy pattern drops
        // everything through the last dot, so a URL ending in a.b/c.png leaves png.
        assertTrue(new File(folder, first.artistsKey() + "-" + first.id + "." + ((String) first.file.url).replaceAll(".*\\.", "")).exists());
        assertTrue(ShadowToast.showedToast("Downloading 2 posts"));
        assertTrue(main.selectedPosts.isEmpty());
        // After the download the selection is cleared and the filter item is back in the bottom
        // menu.
        assertNotNull(main.bottomNav.getMenu().findItem(R.id.filter));

        // A tap while something is selected selects instead of opening; clear drops the selection.
        MainGrid.prefs().remove("storage_custom_folder").commit();
        page.recyclerView.getChildAt(0).findViewById(R.id.imgPreview).performLongClick();
        // With one post already selected, a plain tap selects the second rather than opening the
        // viewer.
        page.recyclerView.getChildAt(1).findViewById(R.id.imgPreview).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, main.selectedPosts.size());
        main.bottomNav.findViewById(R.id.selected_download).performClick();
        assertEquals("Choose a download folder first", ShadowToast.getTextOfLatestToast());
        main.bottomNav.findViewById(R.id.selected_clear).performClick();
        assertTrue(main.selectedPosts.isEmpty());
        // Clearing leaves neither post marked dirty.
        assertFalse(first.dirty || second.dirty);
    }

    @Test
    public void filterMenuKeepsTypeAndOrder() throws Exception {
        MainActivity main = MainGrid.start(null);
        main.bottomNav.findViewById(R.id.filter).performClick();
        android.view.Menu menu = main.favouritesPopup.popup.getMenu();
        menu.performIdentifierAction(R.id.filter_type_gifs, 0);
        // Picking gifs stores filter type 3, and the grid reloads as a type:gif search.
        assertEquals(3, context().getSharedPreferences("user_preferences", 0).getInt("filter_type", -1));
        assertEquals(MainGrid.serverIds("type:gif", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
        // The type goes back to all before the order is set, so the next expected query carries
        // only the order tag.
        menu.performIdentifierAction(R.id.filter_type_all, 0);
        menu.performIdentifierAction(R.id.filter_order_by_score, 0);
        assertTrue(menu.findItem(R.id.filter_order_by_score).isChecked());
        assertEquals(MainGrid.serverIds("order:score", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
        menu.performIdentifierAction(R.id.filter_order_by_oldest, 0);
        // Oldest first is searched as order:id.
        assertEquals(MainGrid.serverIds("order:id", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
    }

    @Test
    public void goToPageJumpsToAPageFromTheListing() throws Exception {
        // Two posts a page keeps the fox listing several pages long.
        MainGrid.prefs().putInt("search_posts_count", 2).commit();
        MainActivity main = MainGrid.start(new Intent().putExtra("tags", "fox"));
        // (n + 1) / 2 rounds n / 2 up; this takes the fox count from one 75-post page, so it holds
        // only while all fox posts fit there; with 9 posts, 5 pages.
        int pages = (MainGrid.serverIds("fox", 75, 1).size() + 1) / 2;
        // The counter's text is followed by a space after the page count, so a count such as 1
        // cannot match the start of 12.
        waitFor(() -> main.pageNumberText.getText().toString().startsWith("Page 1 of " + pages + " "));
        main.pageNumberText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You are on page 1 of " + pages + ".", shadowOf(dialog).getMessage().toString());
        EditText input = MainGrid.find(dialog.getWindow().getDecorView(), EditText.class);
        // One past the last page is out of range, so the dialog answers with a toast giving the
        // valid range.
        input.setText(String.valueOf(pages + 1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ("Enter a page from 1 to " + pages).equals(ShadowToast.getTextOfLatestToast()));

        main.pageNumberText.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Page number pages - 1 is pager index pages - 2, since the pager counts from 0.
        MainGrid.find(dialog.getWindow().getDecorView(), EditText.class).setText(String.valueOf(pages - 1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.pager.getCurrentItem() == pages - 2);
        // That page matches server page pages - 1 at limit 2.
        assertEquals(MainGrid.serverIds("fox", 2, pages - 1), MainGrid.ids(MainGrid.page(main, pages - 2)));
    }

    @Test
    public void navigateModePagesWithTheBottomButtons() {
        // Navigate mode turns off swiping on the pager, so only the bottom buttons change pages.
        MainGrid.prefs().putBoolean("grid_navigate", true).putInt("search_posts_count", 10).commit();
        MainActivity main = MainGrid.start(null);
        assertFalse(main.pager.isUserInputEnabled());
        // Two next clicks move from index 0 to 2; the waits allow the page change to settle.
        main.bottomNav.findViewById(R.id.next).performClick();
        main.bottomNav.findViewById(R.id.next).performClick();
        waitFor(() -> main.pager.getCurrentItem() == 2);
        main.bottomNav.findViewById(R.id.previous).performClick();
        waitFor(() -> main.pager.getCurrentItem() == 1);
        // The counter shows pages counted from 1, so index 1 reads Page 2.
        assertTrue(main.pageNumberText.getText().toString().startsWith("Page 2 of"));
    }

    @Test
    public void pullingTheGridDownSearchesAgain() throws Exception {
        // Pull-to-refresh is switched on by grid_refresh before the activity starts.
        MainGrid.prefs().putBoolean("grid_refresh", true).commit();
        MainActivity main = MainGrid.start(null);
        ((EditText) main.findViewById(R.id.search_src_text)).setText("wolf");
        // The text is changed without a search, so only the pull can load wolf results.
        View pull = (View) main.swipeRefresh;
        long t = android.os.SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        // Each row is an action and a y position: down at 10, moves to 100 and 400, up at 400, a
        // 390-pixel pull at the view's horizontal centre, all stamped with the same time.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], x, e[1], 0));
        }
        // The indicator is still running right after the pull, while the wolf search is under way.
        assertTrue(main.swipeRefresh.isRefreshing());
        assertEquals(MainGrid.serverIds("wolf", 75, 1), MainGrid.ids(MainGrid.page(main, 0)));
        // Advances the main looper clock by one second so delayed work posted to it runs; by then
        // the indicator must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.swipeRefresh.isRefreshing());
    }
}
