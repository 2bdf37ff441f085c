/*
 * Drives the pool browser against the test server: the first page load, a name search through the
 * search dialog, and a pool row's two actions, saving it as a search or opening it in
 * PoolActivity. The pool list loads asynchronously. Each step therefore waits until the progress
 * bar hides, or the row count settles, before it reads the RecyclerView.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BrowsePoolsActivityTest extends AppTest {
    /**
     * Only rows attached to the RecyclerView can be read, so i must stay below getChildCount().
     */
    static String name(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void findsPoolsByName() {
        BrowsePoolsActivity a = Robolectric.buildActivity(BrowsePoolsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Reading the list before the bar hides would see rows from before the load.
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(4, rv.getChildCount());
        assertEquals("Winter Sketches", name(rv, 0));

        shadowOf(a).clickMenuItem(R.id.search);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("critters comic"); // sent unencoded
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(1, rv.getChildCount());
        assertEquals("Pocket Critters Comic", name(rv, 0));
    }

    @Test
    public void opensPoolAndSavesItAsSearch() {
        BrowsePoolsActivity a = Robolectric.buildActivity(BrowsePoolsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() == 4);
        rv.getChildAt(3).findViewById(R.id.constraintLayout).performClick();
        // Item 1 of the row dialog stores the pool as a saved search, so the "saved" preference
        // must then hold "pool:11" for the fourth row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String saved = context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString("saved", "");
        assertTrue(saved, saved.contains("pool:11"));

        rv.getChildAt(3).findViewById(R.id.constraintLayout).performClick();
        // Item 0 opens the pool, and startNext picks up the PoolActivity that the click started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PoolActivity p = startNext(a, PoolActivity.class);
        RecyclerView grid = p.findViewById(R.id.recyclerView);
        waitFor(() -> p.loadingBar.getVisibility() != View.VISIBLE);
        assertEquals(6, grid.getChildCount()); // the safe host keeps only rating s: 1020 (q) is left out
    }
}
