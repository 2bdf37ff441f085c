/*
 * Tests the post viewer against an HTTP API whose base address comes from the "api.base" system
 * property. The areas covered are paging through posts, voting and favouriting, loading single
 * posts by id or link, slideshows, focus mode, image, GIF and video pages, downloads, ads and
 * gestures. Posts reach PostActivity the way the grid hands them over: posts() fetches a search,
 * the list is placed in the static pendingPosts, and then the activity is built; open() waits
 * until currentPost is set. Server state is checked directly through asTester() with the test
 * account's credentials. Tests that favourite or vote call resetOnServer() for the posts they
 * touched.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import app.settings.AppPreferences;
import app.tasks.DatabaseHolder;
import app.viewholder.GifViewHolder;
import app.viewholder.PostViewHolder;
import app.viewholder.SubsamplingViewHolder;
import app.viewholder.VideoViewHolder;
import app.zaldetro.model.Post;
import app.zaldetro.model.SlideshowConfig;
import app.zaldetro.model.TagQuery;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

/** The post viewer: PostActivity, its pages and their buttons, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest extends AppTest {
    /** The posts of a search, as the grid hands them to the viewer. */
    static ArrayList<Post> posts(String tags) throws Exception {
        // Spaces in the tags become +, so "order:id id:1001..1003" is sent as
        // order:id+id:1001..1003; no other character is encoded.
        String url = System.getProperty("api.base") + "/posts.json?tags=" + tags.replace(" ", "+");
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole body as one token; each entry of the
            // answer's "posts" array becomes a Post, in the server's order.
            JSONArray arr = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("posts");
            ArrayList<Post> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) out.add(new Post(arr.getJSONObject(i)));
            return out;
        }
    }

    /**
     * Holds the lifecycle controller of the activity built by the latest open() call; the video
     * and ad tests use it to pause or destroy that activity.
     */
    static ActivityController<PostActivity> controller;

    static PostActivity open(String tags, int pos) throws Exception {
        // This must be set before the activity is built, because the viewer takes its posts from
        // the static field; "pos" chooses the page shown first.
        PostActivity.pendingPosts = posts(tags);
        controller = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("pos", pos)).setup();
        PostActivity a = controller.get();
        waitFor(() -> a.currentPost != null);
        return a;
    }

    static SharedPreferences.Editor prefs() {
        // Mode 0 is MODE_PRIVATE. Callers chain puts and call commit(), so the value is written
        // before the next viewer is built.
        return context().getSharedPreferences("user_preferences", 0).edit();
    }

    static PostViewHolder page(PostActivity a, int pos) {
        // The pager's first child is its inner RecyclerView. A page that is not yet bound gives
        // null, which is why several tests wait for page() to be non-null.
        RecyclerView rv = (RecyclerView) a.pager.getChildAt(0);
        return (PostViewHolder) rv.findViewHolderForAdapterPosition(pos);
    }

    static HttpURLConnection asTester(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base") + path).openConnection();
        c.setRequestMethod(method);
        // Basic authentication: the test user and key, joined by a colon and base64-encoded.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((USER + ":" + KEY).getBytes()));
        return c;
    }

    /** A post as the server answers it to tester. */
    static JSONObject serverPost(int id) throws Exception {
        // Reading the input stream sends the GET; the post sits under the answer's "post" key.
        try (InputStream in = asTester("GET", "/posts/" + id + ".json").getInputStream()) {
            return new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONObject("post");
        }
    }

    /** Puts tester's favourite and vote on the post back as they were (none). */
    static void resetOnServer(int id) throws Exception {
        // getResponseCode() sends each DELETE, and its value is ignored, so removing a favourite
        // or vote that isn't there doesn't fail.
        asTester("DELETE", "/favorites/" + id + ".json").getResponseCode();
        asTester("DELETE", "/posts/" + id + "/votes.json").getResponseCode();
    }

    /**
     * Joins the text of every TextView under v, one per line and depth-first; the tests use it to
     * read snackbar messages inside a page.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static PostActivity openId(Intent intent) {
        PostActivity a = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // A load by id can end three ways: the activity finishing, exactly one post in the
        // adapter, or a dialog showing, such as the blacklist prompt; the wait stops at whichever
        // comes first.
        waitFor(() -> a.isFinishing() || a.postAdapter.posts.size() == 1
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    static void menu(PostViewHolder h, int itemId) {
        // Opens the page's more menu with its button and fires the item on the latest popup.
        h.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(itemId, 0);
    }

    static List<View> findTexts(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // Matches views whose text contains the given text, ignoring case, so the search finds the
        // tag chip among the page's tag views.
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out;
    }

    /**
     * Clicks a tag chip and chooses entry item from the list dialog it opens; tagMenuActions
     * relies on the entries' order, from 0 to 8.
     */
    static void pick(TextView chip, int item) {
        chip.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        waitFor(() -> true);
    }

    static Intent next(Activity a, Class<?> expected) {
        // Consumes the next started activity and checks its explicit target class before returning
        // it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Simulates a vertical drag at x 160: a down, five moves in equal steps 10 ms apart, and an up
     * at 60 ms. From 100 to 400, the moves land at 160, 220, 280, 340 and 400.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 160, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 160, toY, 0));
    }

    static boolean barsShown(Activity a) {
        // Reads whether the status bars are visible from the decor view's root insets, which
        // reflect the viewer hiding or showing them.
        return a.getWindow().getDecorView().getRootWindowInsets().isVisible(WindowInsets.Type.statusBars());
    }

    /**
     * A horizontal version of drag() at y 200, sent to the pager and followed by half a second of
     * main-looper time, so posted scrolling and page callbacks run before the caller checks.
     */
    static void swipe(PostActivity a, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 5; i++) {
            a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 200, 0));
        }
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String icon(ImageView button) {
        // Returns the resource entry name the button's drawable was created from, such as
        // ic_arrow_up_filled, so the tests can tell filled vote and favourite icons from plain
        // ones.
        return button.getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void swipesThroughPostsAndMarksThemSeen() throws Exception {
        // Opening at pos 1 shows the middle post, its id, and its 1-based position out of 3.
        PostActivity a = open("order:id id:1001..1003", 1);
        assertEquals(1002, a.currentPost.postId);
        assertEquals("#1002", page(a, 1).postIdText.getText().toString());
        assertEquals("2 / 3", page(a, 1).positionText.getText().toString());
        a.pager.setCurrentItem(2);
        waitFor(() -> a.currentPost.postId == 1003);
        // Moving to the last page sets result code 2.
        assertEquals(2, shadowOf(a).getResultCode());
        AppSeenDatabase db = (AppSeenDatabase) DatabaseHolder.get(a).database;
        // The seen mark reaches the database some time after the page change, so the test polls
        // until post 1003 is found.
        waitFor(() -> db.seenDao().findByIds(List.of(1003)).size() == 1);
    }

    @Test
    public void aSeenPostShowsNoVote() throws Exception {
        // the grid hands over posts already seen marked as such
        ArrayList<Post> seen = posts("id:1002");
        // A post with marked set stands for one the grid already knew as seen; both vote buttons
        // must then show their plain icons.
        seen.get(0).marked = true;
        PostActivity.pendingPosts = seen;
        // Built without a "pos" extra, the viewer starts at the first page.
        PostActivity a = Robolectric.buildActivity(PostActivity.class).setup().get();
        waitFor(() -> page(a, 0) != null);
        assertEquals("ic_arrow_down", icon(page(a, 0).downvoteButton));
        assertEquals("ic_arrow_up", icon(page(a, 0).upvoteButton));
    }

    @Test
    public void leavesPastEitherEnd() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 2);
        // the right edge zone on the last post, and the D-pad, both leave with 999
        page(a, 2).goRightFrame1.performClick();
        assertTrue(a.isFinishing());
        // Leaving past the last post gives result 999; leaving past the first gives -999.
        assertEquals(999, shadowOf(a).getResultCode());

        PostActivity b = open("order:id id:1001..1003", 1);
        page(b, 1).goLeftFrame1.performClick();
        waitFor(() -> b.currentPost.postId == 1001);
        // After moving left to the first post, releasing D-pad left there leaves with -999.
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(-999, shadowOf(b).getResultCode());

        // the back button, on the left by default
        PostActivity c = open("order:id id:1001..1003", 0);
        // By default, only the left back button is visible, and it closes the viewer.
        assertEquals(View.GONE, c.findViewById(R.id.btnBackR).getVisibility());
        c.findViewById(R.id.btnBackL).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void opensTheUploadersProfile() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 0);
        PostViewHolder h = page(a, 0);
        // The details rows are added after the page binds, so the test waits for them and then
        // picks the row whose text starts with "Uploader:".
        waitFor(() -> h.detailsLayout.getChildCount() > 0);
        TextView uploader = null;
        for (int i = 0; i < h.detailsLayout.getChildCount(); i++) {
            TextView t = (TextView) h.detailsLayout.getChildAt(i);
            if (t.getText().toString().startsWith("Uploader:")) uploader = t;
        }
        uploader.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile gets the uploader's numeric id, as a string, in the "user" extra.
        assertEquals(String.valueOf(a.currentPost.uploaderId), next.getStringExtra("user"));
    }

    @Test
    public void showsTheServersImageFiles() throws Exception {
        // the full file (1200 x 900) in the zoomable view, once it is downloaded
        PostActivity a = open("id:1001", 0);
        SubsamplingViewHolder h = (SubsamplingViewHolder) page(a, 0);
        // isReady() turns true once the zoomable view has decoded the downloaded file; its bitmap
        // width must be the full 1200.
        waitFor(() -> h.subsampledView.isReady());
        assertEquals(View.VISIBLE, h.subsampledView.getVisibility());
        assertEquals(1200, ((BitmapDrawable) h.subsampledView.getDrawable()).getBitmap().getWidth());

        // without the high-quality load, the sample (850 wide) in the plain image view
        prefs().putBoolean("post_load_hq", false).commit();
        PostActivity b = open("id:1003", 0);
        PostViewHolder s = page(b, 0);
        // The wait passes only when a bitmap drawable is in the preview, whose width must be the
        // 850 of the sample.
        waitFor(() -> s.previewImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(850, ((BitmapDrawable) s.previewImage.getDrawable()).getBitmap().getWidth());

        // a GIF plays its file in the GIF view
        PostActivity c = open("id:1022", 0);
        GifViewHolder g = (GifViewHolder) page(c, 0);
        // The GIF page passes once its view is visible and holds a drawable.
        waitFor(() -> g.gifView.getVisibility() == View.VISIBLE && g.gifView.getDrawable() != null);
    }

    @Test
    public void favouritesAndVotesWithTheLoggedInUser() throws Exception {
        logIn();
        PostActivity a = open("id:1035", 0);
        PostViewHolder h = page(a, 0);
        // The count is read from the server before the click, so the expected count on screen is
        // that value plus one.
        int favs = serverPost(1035).getInt("fav_count");
        h.favouriteButton.performClick();
        // Each action reports through a snackbar inside the page; the test waits for its text and
        // then checks the server.
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_favourite_added)));
        assertTrue(serverPost(1035).getBoolean("is_favorited"));
        assertEquals(String.valueOf(favs + 1), h.favCountText.getText().toString());
        h.favouriteButton.performClick();
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_favourite_removed)));
        assertFalse(serverPost(1035).getBoolean("is_favorited"));

        // The up count is read fresh, so an upvote must raise it by exactly one on the server and
        // on screen.
        int up = serverPost(1035).getJSONObject("score").getInt("up");
        h.upvoteButton.performClick();
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_voted_up)));
        assertEquals(up + 1, serverPost(1035).getJSONObject("score").getInt("up"));
        assertEquals(String.valueOf(up + 1), h.scoreUpText.getText().toString());
        assertEquals("ic_arrow_up_filled", icon(h.upvoteButton));
        // A downvote after an upvote takes the upvote back: the server's up count returns to its
        // earlier value, and only the down arrow is filled.
        h.downvoteButton.performClick();
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_voted_down)));
        assertEquals(up, serverPost(1035).getJSONObject("score").getInt("up"));
        assertEquals("ic_arrow_down_filled", icon(h.downvoteButton));
        assertEquals("ic_arrow_up", icon(h.upvoteButton));
        resetOnServer(1035);
    }

    @Test
    public void actionsWithoutLoginOfferTheLogin() throws Exception {
        PostActivity a = open("id:1006", 0);
        PostViewHolder h = page(a, 0);
        // Without a login, the favourite request is refused; the forbidden snackbar shows, the
        // button stays enabled and the server records no favourite.
        h.favouriteButton.performClick();
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_forbidden)));
        assertTrue(h.favouriteButton.isEnabled());
        assertFalse(serverPost(1006).getBoolean("is_favorited"));
    }

    @Test
    public void loadsOnePostByIdOrLink() throws Exception {
        // The "id" extra makes the viewer load that one post from the server.
        PostActivity a = openId(new Intent().putExtra("id", 1007));
        waitFor(() -> page(a, 0) != null);
        assertEquals("#1007", page(a, 0).postIdText.getText().toString());

        // A view link with "link" set to true takes the post number from the link's path.
        PostActivity b = openId(new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts/1013")).putExtra("link", true));
        waitFor(() -> page(b, 0) != null);
        assertEquals("#1013", page(b, 0).postIdText.getText().toString());

        // with the PIN lock on, a link asks for the PIN first; backing out of it closes the post
        prefs().putBoolean("consent_pin_unlock", true).commit();
        PostActivity c = openId(new Intent().putExtra("id", 1013).putExtra("link", true));
        ShadowActivity.IntentForResult pin = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(PinCodeActivity.class.getName(), pin.intent.getComponent().getClassName());
        assertEquals(2, pin.requestCode);
        // Answering the PIN request with 23 closes the viewer.
        shadowOf(c).receiveResult(pin.intent, 23, null);
        assertTrue(c.isFinishing());
    }

    @Test
    public void refusesOrWarnsOnPostsItCannotShow() throws Exception {
        // a link without a post number
        PostActivity a = openId(new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts/abc")));
        assertTrue(a.isFinishing());
        // A non-numeric post path finishes the viewer at once with this toast.
        assertEquals("Not a valid URL", ShadowToast.getTextOfLatestToast());
        // a questionable post on the safe host closes the viewer
        PostActivity b = openId(new Intent().putExtra("id", 1004));
        assertTrue(b.isFinishing());
        // On the default host, a post it doesn't allow finishes the viewer with the not-safe
        // toast.
        assertEquals(b.getString(R.string.post_error_not_sfw), ShadowToast.getTextOfLatestToast());
        // a deleted post shows with a warning
        PostActivity c = openId(new Intent().putExtra("id", 1042));
        // A deleted post still opens, with a toast and the page's error text visible.
        assertEquals(c.getString(R.string.post_error_deleted), ShadowToast.getTextOfLatestToast());
        waitFor(() -> page(c, 0) != null);
        assertEquals(View.VISIBLE, page(c, 0).errorText.getVisibility());
        // a post the server doesn't have: retries, then closes
        PostActivity d = openId(new Intent().putExtra("id", 999999));
        assertTrue(d.isFinishing());
        // The last toast is the retry notice, after which the viewer has finished.
        assertEquals("Connection error! Retrying...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksBeforeShowingABlacklistedPost() throws Exception {
        AppPreferences settings = new AppPreferences(context());
        // Stores a blacklist holding "sunset" and sets AppPreferences.blacklist to null, so the
        // stored list is read again.
        settings.saveBlacklist(TagQuery.parseQueries("sunset"));
        AppPreferences.blacklist = null;
        try {
            PostActivity a = openId(new Intent().putExtra("id", 1003));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.post_blacklisted_dialog_title), shadowOf(dialog).getTitle().toString());
            // Choosing to show the post anyway loads it into the adapter; the negative button
            // closes the viewer instead.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> a.postAdapter.posts.size() == 1);

            PostActivity b = openId(new Intent().putExtra("id", 1003));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            waitFor(b::isFinishing);
        } finally {
            settings.saveBlacklist(new ArrayList());
            AppPreferences.blacklist = null;
        }
    }

    @Test
    public void runsAndStopsASlideshow() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 0);
        menu(page(a, 0), R.id.post_slideshow);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The slideshow dialog's positive button starts the show; its duration is read afterwards
        // from the running config.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.slideshow != null);
        int seconds = a.slideshow.duration;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Main-looper time advances by one duration for each step: 1001 to 1002, 1002 to 1003, and
        // then past the end.
        main.idleFor(Duration.ofSeconds(seconds));
        waitFor(() -> a.currentPost.postId == 1002);
        main.idleFor(Duration.ofSeconds(seconds));
        waitFor(() -> a.currentPost.postId == 1003);
        main.idleFor(Duration.ofSeconds(seconds));
        // past the last post the viewer returns to the grid, handing the slideshow on
        assertTrue(a.isFinishing());
        assertEquals(999, shadowOf(a).getResultCode());
        // The result intent carries the running SlideshowConfig under "slideshow" when the viewer
        // returns with 999.
        assertTrue(shadowOf(a).getResultIntent().getSerializableExtra("slideshow") instanceof SlideshowConfig);

        // a slideshow handed back in continues; back stops it and the viewer stays
        PostActivity.pendingPosts = posts("order:id id:1001..1003");
        // The reset ensures the stopped-toast checks below see only toasts from the second viewer.
        ShadowToast.reset();
        PostActivity b = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("pos", 0)
                .putExtra("slideshow", new SlideshowConfig(2, false, false, true))).setup().get();
        // A config passed in the intent starts the slideshow during setup, without a start toast
        // for stopping.
        assertTrue(b.slideshow != null);
        assertFalse(ShadowToast.showedToast(b.getString(R.string.ss_toast_stopped)));
        b.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(b.getString(R.string.ss_toast_stopped), ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // Four seconds later the pager is still on page 0, which shows that Back stopped the
        // slideshow.
        main.idleFor(Duration.ofSeconds(4));
        assertEquals(0, b.pager.getCurrentItem());
    }

    @Test
    public void focusModeShowsOnlyThePostUntilBack() throws Exception {
        PostActivity a = open("id:1001", 0);
        SubsamplingViewHolder h = (SubsamplingViewHolder) page(a, 0);
        assertTrue(barsShown(a));
        // A tap on the image turns focus mode on: contentFrame moves into the visible
        // fullscreenFrame, and the status bars hide.
        h.previewImage.performClick();
        waitFor(() -> a.focusMode);
        assertEquals(View.VISIBLE, h.fullscreenFrame.getVisibility());
        assertEquals(h.fullscreenFrame, h.contentFrame.getParent());
        assertFalse(barsShown(a));
        // Back leaves focus mode only; the frame hides again, the bars return and the viewer stays
        // open.
        a.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> !a.focusMode);
        assertEquals(View.GONE, h.fullscreenFrame.getVisibility());
        assertTrue(barsShown(a));
        assertFalse(a.isFinishing());
        // the status bar may be hidden for the whole viewer
        prefs().putBoolean("post_hide_status_bar", true).commit();
        // With the preference set, a fresh viewer hides the status bars from the start.
        assertFalse(barsShown(open("id:1001", 0)));
    }

    @Test
    public void tagMenuActions() throws Exception {
        PostActivity a = open("id:1003", 0);
        PostViewHolder h = page(a, 0);
        // Tag chips are added after the page binds, so the test waits for one whose text contains
        // "sunset".
        waitFor(() -> !findTexts(h.tagsLayout, "sunset").isEmpty());
        TextView chip = (TextView) findTexts(h.tagsLayout, "sunset").get(0);
        AppPreferences settings = new AppPreferences(context());
        // The dialog entries are used by position: 0 search, 1 follow, 2 blacklist, 3 save, 4
        // share, 5 and 6 (together they leave both "sunset" and "-sunset" in pendingTags), 7 wiki,
        // 8 copy.
        try {
            pick(chip, 0);
            Intent search = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
            assertEquals("sunset", search.getStringExtra("tags"));
            // The tag search starts MainActivity with "tags" set to the tag and "task" set to
            // true.
            assertTrue(search.getBooleanExtra("task", false));
            pick(chip, 1);
            assertTrue(settings.getFollowingTags().contains("sunset"));
            pick(chip, 2);
            assertEquals(a.getString(R.string.tag_blacklisted, "sunset"), ShadowToast.getTextOfLatestToast());
            assertTrue(a.currentPost.matchesSearch(settings));
            pick(chip, 3);
            assertEquals(a.getString(R.string.saved_item_added), ShadowToast.getTextOfLatestToast());
            pick(chip, 4);
            Intent share = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            pick(chip, 5);
            pick(chip, 6);
            assertTrue(MainActivity.pendingTags.contains("sunset") && MainActivity.pendingTags.contains("-sunset"));
            pick(chip, 7);
            Intent wiki = shadowOf(a).getNextStartedActivity();
            assertEquals(WikiShowActivity.class.getName(), wiki.getComponent().getClassName());
            assertEquals("sunset", wiki.getStringExtra("w"));
            pick(chip, 8);
            ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("sunset", clip.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            // The shared statics and the blacklist are reset whatever the outcome, so other tests
            // start without them.
            MainActivity.pendingTags.clear();
            settings.saveBlacklist(new ArrayList());
            AppPreferences.blacklist = null;
        }
    }

    @Test
    public void downloadsIntoTheChosenFolder() throws Exception {
        // Forces the first-save prompt on the next download.
        prefs().putBoolean("first_time_saving", true).commit();
        PostActivity a = open("id:1001", 0);
        PostViewHolder h = page(a, 0);
        // the first time it asks where files go; with no folder yet the folder picker opens
        h.downloadButton.performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.first_time_saving_title), shadowOf(first).getTitle().toString());
        // Accepting the prompt clears "first_time_saving"; with no folder set yet, it starts the
        // document-tree picker for a result.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !new AppPreferences(context()).getPrefs().getBoolean("first_time_saving", true));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        File dir = new File(a.getCacheDir(), "saved");
        // The picker's answer is a file URI of a cache folder, which the viewer then stores as
        // "storage_custom_folder".
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dir)));
        waitFor(() -> new AppPreferences(context()).getPrefs().getString("storage_custom_folder", null) != null);
        // then the post's file is saved there, named artist-id
        h.downloadButton.performClick();
        // The file is named artist, dash, post id and extension; the wait ends only when its
        // length equals the size the server reports, so a partly written file doesn't pass.
        File saved = new File(dir, "kiwi_art-1001.png");
        int size = serverPost(1001).getJSONObject("file").getInt("size");
        waitFor(() -> saved.length() == size);
    }

    @Test
    public void opensCommentsAndRelatedPosts() throws Exception {
        // 1001 is in pool 11, 1009 has the parent 1008, 1014 has the children 1015 and 1016
        PostActivity a = open("order:id ~id:1001 ~id:1009 ~id:1014", 1);
        page(a, 0).commentsButton.performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen gets its thread through the static pendingThread, not an extra.
        assertEquals(1001, CommentsActivity.pendingThread.postId);
        page(a, 0).poolButton.performClick();
        assertEquals(11, next(a, PoolActivity.class).getIntExtra("i", -1));
        page(a, 1).parentButton.performClick();
        assertEquals(1008, next(a, PostActivity.class).getIntExtra("id", -1));
        page(a, 2).childrenButton.performClick();
        // Item 1 of the children dialog is the second child, 1016, which opens in a new viewer by
        // id.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(1016, next(a, PostActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void playsAVideoPostWithWorkingControls() throws Exception {
        // Videos start muted, so the volume is 0 until unmute is pressed.
        prefs().putBoolean("post_mute_videos", true).commit();
        PostActivity a = open("id:1018", 0);
        VideoViewHolder h = (VideoViewHolder) page(a, 0);
        assertEquals(View.VISIBLE, h.thumbImage.getVisibility());
        // Tapping play swaps the thumbnail for the video view and creates the page's player in
        // postAdapter.players.
        h.playImage.performClick();
        ExoPlayer player = a.postAdapter.players.get(0);
        assertEquals(View.VISIBLE, h.videoView.getVisibility());
        assertEquals(View.GONE, h.thumbImage.getVisibility());
        // The media item must play the file URL the server gives for the post.
        assertEquals(serverPost(1018).getJSONObject("file").getString("url"),
                player.getCurrentMediaItem().c.a.toString());
        waitFor(player::isPlaying);
        // the controller's play/pause button and the unmute button act on the player
        h.videoView.l.playPauseButton.performClick();
        // One click on the controller's button pauses; a second click resumes.
        assertFalse(player.getPlayWhenReady());
        h.videoView.l.playPauseButton.performClick();
        waitFor(player::isPlaying);
        assertEquals(0f, player.getVolume(), 0f);
        h.unmuteButton.performClick();
        assertEquals(1f, player.getVolume(), 0f);
        // leaving the screen pauses it
        controller.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void adsReportNoFillAndTheViewerGoesOn() throws Exception {
        // Turns the "ads_interstitial3" preference on for this viewer.
        prefs().putBoolean("ads_interstitial3", true).commit();
        PostActivity a = open("order:id id:1001..1002", 0);
        ViewGroup banner = a.findViewById(R.id.adContainer);
        assertEquals(1, banner.getChildCount());
        // The first load attempt is counted, and two seconds of looper time bring a second
        // attempt.
        waitFor(() -> a.adState.loadAttempts == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, a.adState.loadAttempts);
        a.pager.setCurrentItem(1);
        waitFor(() -> a.currentPost.postId == 1002);
        controller.destroy();
        // Destroying the viewer leaves "last_ad" at 0, because no ad was ever shown.
        assertEquals(0L, new AppPreferences(context()).getPrefs().getLong("last_ad", 0L));

        // with the banner off its container is gone
        prefs().putBoolean("ads_banner_post3", false).commit();
        PostActivity b = open("id:1001", 0);
        assertEquals(View.GONE, b.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void pullsDownToClose() throws Exception {
        PostActivity a = open("order:id id:1001..1002", 0);
        // Dragging the panel down 300 pixels closes the viewer.
        drag(a.findViewById(R.id.slidable_panel), 100, 400);
        assertTrue(a.isFinishing());
        // scrolled down into the post, the pull is locked
        PostActivity b = open("order:id id:1001..1002", 0);
        // Scrolling the page 300 pixels sets noteLocked on the current post; after that, the same
        // drag leaves the viewer open.
        page(b, 0).scrollView.scrollTo(0, 300);
        waitFor(() -> b.currentPost.noteLocked);
        drag(b.findViewById(R.id.slidable_panel), 100, 400);
        assertFalse(b.isFinishing());
    }

    @Test
    public void moreMenuActions() throws Exception {
        PostActivity a = open("order:id id:1001..1002", 1);
        PostViewHolder h = page(a, 1);
        menu(h, R.id.post_copy_link);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the default host's post address for 1002.
        assertEquals("https://e926.net/posts/1002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        menu(h, R.id.post_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        menu(h, R.id.post_add_to_set);
        // The add-to-set screen receives the post id in "p".
        assertEquals(1002, next(a, BrowseSetsActivity.class).getIntExtra("p", -1));
        menu(h, R.id.post_edit);
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditPostActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Edit is started for a result and receives its post through the static pendingPost.
        assertEquals(1002, EditPostActivity.pendingPost.postId);
        // an edited post is bound again
        h.postIdText.setText("");
        // Result 12 with a "pos" of 1 makes the viewer bind page 1 again, which puts the cleared
        // id text back.
        shadowOf(a).receiveResult(edit.intent, 12, new Intent().putExtra("pos", 1));
        waitFor(() -> h.postIdText.getText().toString().equals("#1002"));
        menu(h, R.id.post_fullscreen);
        waitFor(() -> a.focusMode);
    }

    @Test
    public void randomButtonOpensAnotherRandomPost() throws Exception {
        PostActivity.pendingPosts = posts("id:1001");
        // pendingExtras holds an artist tag; the next random viewer must hold one post carrying
        // that artist tag.
        PostActivity.pendingExtras = new ArrayList<>(List.of("kiwi_art"));
        PostActivity a = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("rand", true)).setup().get();
        View random = a.findViewById(R.id.imgRandomPost);
        assertEquals(View.VISIBLE, random.getVisibility());
        random.performClick();
        // The random button finishes this viewer and starts a new one with "rand" set.
        waitFor(a::isFinishing);
        Intent again = next(a, PostActivity.class);
        assertTrue(again.getBooleanExtra("rand", false));
        assertEquals(1, PostActivity.pendingPosts.size());
        assertTrue(((Post) PostActivity.pendingPosts.get(0)).tags.artist.contains("kiwi_art"));
        // Both statics are reset so later tests don't inherit them.
        PostActivity.pendingPosts = null;
        PostActivity.pendingExtras = null;
    }

    @Test
    public void longPressesOfferThePostsActions() throws Exception {
        logIn();
        prefs().putBoolean("post_long_click_to_unfav", true).commit();
        PostActivity a = open("id:1013", 0);
        SubsamplingViewHolder h = (SubsamplingViewHolder) page(a, 0);
        waitFor(() -> h.subsampledView.isReady());
        // A long press on the image opens a list dialog whose item 1 adds the favourite.
        h.subsampledView.performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_favourite_added)));
        // with long-press-to-unfavourite on, a tap keeps the favourite and a long press removes it
        h.favouriteButton.performClick();
        assertTrue(serverPost(1013).getBoolean("is_favorited"));
        h.favouriteButton.performLongClick();
        waitFor(() -> texts(h.snackbarLayout).contains(a.getString(R.string.action_favourite_removed)));
        assertFalse(serverPost(1013).getBoolean("is_favorited"));
    }

    @Test
    public void dataSaverLoadsOnlyThePostShown() throws Exception {
        prefs().putBoolean("post_data_saver", true).commit();
        PostActivity a = open("order:id id:1001..1003", 0);
        SubsamplingViewHolder shown = (SubsamplingViewHolder) page(a, 0);
        // With data saver on, only the shown page loads its file.
        waitFor(() -> shown.subsampledView.isReady());
        SubsamplingViewHolder next = (SubsamplingViewHolder) page(a, 1);
        // The next page has neither a visible zoomable view nor a preview image until it becomes
        // current, and then it loads.
        assertEquals(View.GONE, next.subsampledView.getVisibility());
        assertEquals(null, next.previewImage.getDrawable());
        a.pager.setCurrentItem(1);
        waitFor(() -> next.subsampledView.isReady());
    }

    @Test
    public void upvotesAndFavouritesAlongAsSet() throws Exception {
        logIn();
        // Two linked actions are on: a favourite also upvotes, and a download also favourites.
        // Downloads need a folder, so one in the cache is set.
        prefs().putBoolean("post_action_upvote_on_fav", true).putBoolean("post_action_fav_on_download", true)
                .putString("storage_custom_folder", Uri.fromFile(new File(context().getCacheDir(), "saved")).toString()).commit();
        PostActivity a = open("order:id ~id:1021 ~id:1034", 0);
        int up = serverPost(1021).getJSONObject("score").getInt("up");
        page(a, 0).favouriteButton.performClick();
        waitFor(() -> icon(page(a, 0).upvoteButton).equals("ic_arrow_up_filled"));
        assertEquals(up + 1, serverPost(1021).getJSONObject("score").getInt("up"));
        assertTrue(serverPost(1021).getBoolean("is_favorited"));

        a.pager.setCurrentItem(1);
        page(a, 1).downloadButton.performClick();
        waitFor(() -> icon(page(a, 1).favouriteButton).equals("ic_favorite_filled"));
        assertTrue(serverPost(1034).getBoolean("is_favorited"));
        // Both posts are put back to no favourite and no vote on the server.
        resetOnServer(1021);
        resetOnServer(1034);
    }

    @Test
    public void swipingPastTheEndsLeavesTheViewer() throws Exception {
        PostActivity a = open("order:id id:1001..1002", 0);
        // A 250 ms wall-clock wait lets the pager settle before the first swipe; a swipe from x
        // 300 to 20 moves forward, and one from 20 to 300 moves back.
        long settled = System.currentTimeMillis() + 250;
        waitFor(() -> System.currentTimeMillis() > settled);
        swipe(a, 300, 20);
        waitFor(() -> a.currentPost.postId == 1002);
        swipe(a, 300, 20);
        // A forward swipe on the last post finishes the viewer with 999.
        assertTrue(a.isFinishing());
        assertEquals(999, shadowOf(a).getResultCode());

        PostActivity b = open("order:id id:1001..1002", 0);
        long settledB = System.currentTimeMillis() + 250;
        waitFor(() -> System.currentTimeMillis() > settledB);
        swipe(b, 20, 300);
        // On page 0, the first backward swipe doesn't leave; only the second does, with -999.
        assertFalse(b.isFinishing());
        swipe(b, 20, 300);
        assertTrue(b.isFinishing());
        assertEquals(-999, shadowOf(b).getResultCode());
    }
}
