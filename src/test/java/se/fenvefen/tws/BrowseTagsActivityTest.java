/*
 * Drives the tag browser: paging on scroll, sorting by post count, searching, and the row dialog's
 * actions to search posts, open the wiki and copy the tag name. Every reload is asynchronous, so
 * loaded waits for the progress bar to hide before any row is read.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BrowseTagsActivityTest extends AppTest {
    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    static void loaded(BrowseTagsActivity a) {
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void pagesSortsAndSearchesTags() {
        BrowseTagsActivity a = Robolectric.buildActivity(BrowseTagsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        loaded(a);
        // The first page shows 75 rows.
        assertEquals(75, rv.getChildCount());
        // Scrolling has no effect until the RecyclerView has a height, so the test waits for
        // layout first. The large scroll then reaches the end of the list and makes the next page
        // load.
        waitForTimed(() -> rv.getHeight() > 0);
        rv.scrollBy(0, 1_000_000);
        waitFor(() -> rv.getChildCount() > 75);
        loaded(a);

        shadowOf(a).clickMenuItem(R.id.order_by);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Sorting by count reloads the list with the most used tag first.
        popup.getMenu().performIdentifierAction(R.id.sort_by_count, 0);
        loaded(a);
        assertEquals("mammal", text(rv, 0, R.id.txtName));

        shadowOf(a).clickMenuItem(R.id.search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("fox");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded(a);
        assertEquals(1, rv.getChildCount());
        assertTrue(text(rv, 0, R.id.txtInfo), text(rv, 0, R.id.txtInfo).contains("Species"));
    }

    @Test
    public void tagRowMenuSearchesWikiAndCopies() {
        BrowseTagsActivity a = Robolectric.buildActivity(BrowseTagsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        loaded(a); // the first page, else it may land after the search's
        // applySearch is called directly, and the trailing * matches tags that begin with "ember".
        a.applySearch("ember*");
        loaded(a);
        assertEquals("ember_(starfall_saga)", text(rv, 0, R.id.txtName));
        // The info line shows the post count, the tag id and the category, joined by " · ".
        assertEquals("8 posts (ID 9) · Character", text(rv, 0, R.id.txtInfo));
        View row = rv.getChildAt(0).findViewById(R.id.constraintLayout);
        row.performClick();
        // Item 0 searches posts for the tag in MainActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ember_(starfall_saga)", next.getStringExtra("tags"));

        row.performClick();
        // Item 1 opens the tag's wiki page, whose body fills in once the server answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        WikiShowActivity wiki = startNext(a, WikiShowActivity.class);
        TextView body = wiki.findViewById(R.id.txtWiki);
        waitFor(() -> body.getText().toString().contains("A fox knight"));

        row.performClick();
        // Item 3 puts the tag name on the system clipboard.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ember_(starfall_saga)", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
