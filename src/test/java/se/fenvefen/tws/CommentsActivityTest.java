/*
 * Drives the comment screen for a given post against the test server: reading and sorting
 * comments, surviving rotation, a failed fetch, writing and quoting replies, the login check,
 * voting and reporting. open hands the post to the activity through a static field, builds the
 * activity and waits for the first load. It keeps the controller so a test can later change the
 * configuration. row and shows find a comment by its visible text, and score reads the server's
 * copy of a comment's score, so the screen can be compared with what the server stored.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupMenu;

import app.zaldetro.model.Post;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest extends AppTest {
    /**
     * Holds the controller of the last opened screen, and each call to open replaces it.
     */
    static ActivityController<CommentsActivity> controller;

    static CommentsActivity open(int postId) throws Exception {
        // The post is assigned before the activity is built, so it is already in place when the
        // screen is created.
        CommentsActivity.pendingThread = new Post(new JSONObject(serverGet("/posts/" + postId + ".json")).getJSONObject("post"));
        controller = Robolectric.buildActivity(CommentsActivity.class).setup();
        CommentsActivity a = controller.get();
        // open returns only after the first page of comments has loaded.
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
        return a;
    }

    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and matches only TextViews that are shown, so text in hidden
     * views does not count.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static View row(RecyclerView rv, String text) {
        // Searches each row's content area and returns the whole row, whose buttons the tests then
        // press.
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i).findViewById(R.id.lLContent), text)) return rv.getChildAt(i);
        throw new AssertionError("no comment " + text);
    }

    static int score(int commentId) throws Exception {
        return new JSONObject(serverGet("/comments/" + commentId + ".json")).getInt("score");
    }

    @Test
    public void readsAndSortsComments() throws Exception {
        CommentsActivity a = open(1001);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(5, rv.getChildCount());
        assertEquals("bob", text(rv, 0, R.id.txtCreator));

        shadowOf(a).clickMenuItem(R.id.order_by);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Sorting by date brings another commenter to the top. Idling the main looper lets the
        // re-sorted list bind before it is read.
        popup.getMenu().performIdentifierAction(R.id.sort_by_new, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("dave", text(rv, 0, R.id.txtCreator));
        popup.getMenu().performIdentifierAction(R.id.sort_by_score, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("bob", text(rv, 0, R.id.txtCreator));
        // Sorted by score, the top comment has score 5 and shows its text.
        assertEquals("5", text(rv, 0, R.id.txtScore));
        assertTrue(shows(rv.getChildAt(0), "Love the colours on this one!"));
        Configuration turned = new Configuration(a.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange rebuilds the activity, so the list is read from controller.get(),
        // which is the new instance. The same first row proves that the post and its comments
        // carried over.
        controller.configurationChange(turned); // the screen keeps the post and its comments
        assertEquals("bob", text(controller.get().findViewById(R.id.recyclerView), 0, R.id.txtCreator));
        ImageView header = a.findViewById(R.id.imageView);
        // The header image arrives only after the sample is fetched, so the test waits for a
        // drawable.
        waitFor(() -> header.getDrawable() != null); // the post's sample, fetched from the server
    }

    @Test
    public void aFailedFetchEndsLoading() throws Exception {
        // With the dead proxy set up, the first fetch fails. The page number stays at 1, and the
        // sort menu still handles the click.
        setDeadProxy();
        CommentsActivity a = open(1001);
        assertEquals(1, a.pageNumber);
        shadowOf(a).clickMenuItem(R.id.order_by);
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.sort_by_new, 0));
    }

    @Test
    public void writesAndRepliesToComments() throws Exception {
        logIn();
        CommentsActivity a = open(1003);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        int before = rv.getChildCount();
        shadowOf(a).clickMenuItem(R.id.create_comment);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Golden hour done right.");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait covers both the extra row and the end of loading, so the server check below
        // sees the stored comment.
        waitFor(() -> rv.getChildCount() == before + 1 && a.progressBar.getVisibility() != View.VISIBLE);
        assertTrue(serverGet("/comments.json?search[post_id]=1003").contains("Golden hour done right."));
        row(rv, "Golden hour done right.");

        row(rv, "This should be a wallpaper.").findViewById(R.id.btnReply).performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        EditText reply = (EditText) shadowOf(d).getView();
        // The reply box is pre-filled with a quote block that opens with the quoted user's name
        // and user path.
        assertTrue(reply.getText().toString().startsWith("[quote]\"tester\":/users/"));
        reply.append("Agreed!");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv.getChildCount() == before + 2 && a.progressBar.getVisibility() != View.VISIBLE);
        // The server's JSON escapes line breaks, hence "\\n". The stored text is the quoted body,
        // "[/quote] ", a blank line and the reply.
        assertTrue(serverGet("/comments.json?search[post_id]=1003").contains("This should be a wallpaper.\\n[/quote] \\n\\nAgreed!"));
    }

    @Test
    public void commentWithoutLoginFails() throws Exception {
        CommentsActivity a = open(1045);
        shadowOf(a).clickMenuItem(R.id.create_comment);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Hello?");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without logIn the server answers 401, and its message appears inside the action_failed
        // toast. Nothing is stored on the server.
        assertEquals(a.getString(R.string.action_failed, "401: You must be logged in to do that"), ShadowToast.getTextOfLatestToast());
        assertTrue(!serverGet("/comments.json?search[post_id]=1045").contains("Hello?"));
    }

    @Test
    public void votesOnComment() throws Exception {
        logIn();
        CommentsActivity a = open(1001);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The score is read from the server before voting, so the check does not depend on the
        // seeded value.
        int before = score(505);
        View card = row(rv, "first");
        card.findViewById(R.id.btnVoteUp).performClick();
        // The vote confirmation may appear anywhere in the window, so the whole decor view is
        // searched.
        waitFor(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.action_voted_up)));
        assertEquals(before + 1, score(505));
        // The row is looked up again because the list may have rebound after the vote. The shown
        // score must match the server's new score.
        assertEquals(String.valueOf(before + 1), ((TextView) row(rv, "first").findViewById(R.id.txtScore)).getText().toString());
    }

    @Test
    public void reportsCommentAndOpensProfile() throws Exception {
        CommentsActivity a = open(1001);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        row(rv, "first").findViewById(R.id.imgReport).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reporting hides the comment at once, dropping five rows to four, and records comment 505
        // as reported in the "comments_reported" preferences.
        assertEquals(4, rv.getChildCount());
        assertEquals("Comment reported", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getSharedPreferences("comments_reported", 0).getBoolean("505", false));
        // A newly opened screen reads that record and still hides the comment.
        assertEquals(4, open(1001).<RecyclerView>findViewById(R.id.recyclerView).getChildCount()); // stays hidden

        // Tapping a creator's name opens ProfileActivity with that user as the "user" extra.
        rv.getChildAt(0).findViewById(R.id.txtCreator).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("user"));
    }
}
