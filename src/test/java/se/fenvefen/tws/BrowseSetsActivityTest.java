/*
 * Drives the set browser against the test server. It covers listing, sorting by name, searching by
 * owner and name, the row dialog's open and save actions, and adding a post to a set the logged-in
 * user can edit. The search dialog keeps its earlier field values, so a later search narrows the
 * one before it. The list reloads asynchronously after every change, and each step waits for the
 * progress bar to hide.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BrowseSetsActivityTest extends AppTest {
    static String name(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtName)).getText().toString();
    }

    /**
     * Matches the exact name among the attached rows and returns the row's clickable layout. If no
     * row matches, the test fails with that name.
     */
    static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) if (name(rv, i).equals(name)) return rv.getChildAt(i).findViewById(R.id.constraintLayout);
        throw new AssertionError("no row " + name);
    }

    static void loaded(BrowseSetsActivity a) {
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void findsAndSortsSets() {
        BrowseSetsActivity a = Robolectric.buildActivity(BrowseSetsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        loaded(a);
        assertEquals(4, rv.getChildCount()); // the private set is not listed

        shadowOf(a).clickMenuItem(R.id.order_by);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Choosing sort by name reloads the list, and the new order shows only once loading ends.
        popup.getMenu().performIdentifierAction(R.id.sort_by_name, 0);
        loaded(a);
        assertEquals("Cozy Scenes", name(rv, 0));

        shadowOf(a).clickMenuItem(R.id.search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.eTUsername)).setText("alice");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded(a);
        assertEquals(2, rv.getChildCount()); // still by name
        assertEquals("Dragons", name(rv, 0));
        assertEquals("Reference Sheets", name(rv, 1));

        shadowOf(a).clickMenuItem(R.id.search);
        d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog reopens with the previous owner filled in, so the name filter below is
        // applied on top of it and leaves one set.
        assertEquals("alice", ((EditText) d.findViewById(R.id.eTUsername)).getText().toString());
        ((EditText) d.findViewById(R.id.eTName)).setText("ce S"); // a space in the unencoded query
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loaded(a);
        assertEquals(1, rv.getChildCount());
        assertEquals("Reference Sheets", name(rv, 0));
    }

    @Test
    public void opensSetPostsAndSavesItAsSearch() {
        BrowseSetsActivity a = Robolectric.buildActivity(BrowseSetsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        loaded(a);
        row(rv, "Dragons").performClick();
        // Item 0 opens the set's posts in MainActivity, with the search "set:25" as the tags
        // extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("set:25", next.getStringExtra("tags"));

        row(rv, "Dragons").performClick();
        // Item 1 saves the same search, so the "saved" preference must contain "set:25".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String saved = context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString("saved", "");
        assertTrue(saved, saved.contains("set:25"));
    }

    @Test
    public void addsPostToOwnedSet() {
        logIn();
        // The extra "p" carries post 1003, and the screen then lists only the sets the user owns
        // or maintains, for adding that post.
        BrowseSetsActivity a = Robolectric.buildActivity(BrowseSetsActivity.class, new Intent().putExtra("p", 1003)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == 3); // owned 21, 24 and maintained 22
        assertTrue(name(rv, 0), name(rv, 0).contains("Tester's Favourites"));
        rv.getChildAt(0).findViewById(R.id.constraintLayout).performClick();
        // Item 2 adds the post. The test polls the server until set 21 holds 1003, then waits for
        // the success toast, since both follow a background request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> serverGet("/post_sets/21.json").contains("1003"));
        waitFor(() -> getString(R.string.set_added_post_to_set).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Short form of context().getString, used for the toast check.
     */
    static String getString(int id) {
        return context().getString(id);
    }
}
