/*
 * Drives the popular-posts screen through browsing by day, by week and by a picked date, its error
 * and retry path, multi-selection with download, and opening a post or its info panel. open()
 * starts the screen with the "type" extra (0 and 1 are the values used here). Like each later
 * navigation, it then waits in loaded() until the progress bar is no longer visible before the
 * grid is read. Grid child counts are those the default host keeps, so posts that need the main
 * host are left out, as the inline notes show. Downloads go to a TemporaryFolder set as the custom
 * storage folder.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupMenu;

import app.zaldetro.model.Post;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PopularActivityTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static PopularActivity open(int type) {
        PopularActivity a = Robolectric.buildActivity(PopularActivity.class, new Intent().putExtra("type", type)).setup().get();
        loaded(a);
        return a;
    }

    static void loaded(PopularActivity a) {
        // Every load shows the progress bar while it runs, so its disappearance marks the point
        // where grid counts and labels are final.
        waitFor(() -> a.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void browsesPopularByDayWeekAndDate() {
        PopularActivity a = open(0);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getChildCount()); // today on the safe host: 1045

        a.findViewById(R.id.btnPrev).performClick();
        loaded(a);
        assertEquals(1, grid.getChildCount()); // yesterday: 1040
        // After stepping back one day, the next button becomes enabled.
        assertTrue(a.findViewById(R.id.btnNext).isEnabled());

        // The popular_by menu item opens a popup; choosing its week entry reloads the grid and
        // changes the title to the week string.
        shadowOf(a).clickMenuItem(R.id.popular_by);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.popular_by_week, 0);
        loaded(a);
        assertEquals(a.getString(R.string.popular_by_week), a.getTitle().toString());
        assertEquals(7, grid.getChildCount()); // the safe posts of the 7 days up to yesterday

        a.findViewById(R.id.btnSelect).performClick();
        assertTrue(a.datePicker.isShowing());
        // Both the date set in the picker and the expected label come from one calendar in GMT-4,
        // 28 days back, so they name the same day.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
        day.add(Calendar.DAY_OF_MONTH, -28);
        a.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        a.datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        loaded(a);
        // The label is year-month-day with zero padding; Calendar months start at 0, hence the +
        // 1, so a day in March prints its month as 03.
        assertEquals(String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)),
                ((TextView) a.findViewById(R.id.txtDate)).getText().toString());
        assertEquals(4, grid.getChildCount()); // 1013 to 1016; 1012 (e) needs the main host
    }

    @Test
    public void wrongKeyShowsErrorAndRetryLoads() {
        // A stored user with a wrong key makes the first load fail, and the error view shows text
        // containing AuthenticationFailure.
        prefs().edit().putString("username", USER).putString("key", "wrong").apply();
        PopularActivity a = open(0);
        TextView error = a.findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().contains("AuthenticationFailure"));
        // logIn() stores valid credentials, so the refresh button reloads the grid, hides the
        // error and shows the day's post.
        logIn();
        a.findViewById(R.id.btnRefresh).performClick();
        loaded(a);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void selectsAndDownloadsPosts() throws Exception {
        File dir = tmp.newFolder();
        prefs().edit().putString("storage_custom_folder", Uri.fromFile(dir).toString()).apply();
        PopularActivity a = open(1);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        TextView counter = a.findViewById(R.id.txtSelectedCounter);
        // A long press on the first preview turns selection mode on, with that post selected.
        grid.getChildAt(0).findViewById(R.id.imgPreview).performLongClick();
        grid.getChildAt(1).findViewById(R.id.imgPreview).performClick(); // a tap selects while a selection is on
        assertEquals("2", counter.getText().toString());
        // A selected cell shows its selected-mark image.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.imgSelected).getVisibility());

        shadowOf(a).clickMenuItem(R.id.select_download);
        // The toast names how many posts are being downloaded.
        assertEquals("Downloading 2 posts", ShadowToast.getTextOfLatestToast());
        // The test waits for the counter to hide before checking files.
        waitFor(() -> counter.getVisibility() == View.GONE);
        // Each saved file name holds a dash, the post id and a dot, so post 1045 gives "-1045."
        // somewhere in the name.
        String[] ids = {"-" + ((Post) a.posts.get(0)).postId + ".", "-" + ((Post) a.posts.get(1)).postId + "."};
        waitFor(() -> dir.list().length == 2);
        String names = String.join(" ", dir.list());
        assertTrue(names, names.contains(ids[0]) && names.contains(ids[1]));

        // select all after a post chosen by hand counts that post once
        grid.getChildAt(0).findViewById(R.id.imgPreview).performLongClick();
        shadowOf(a).clickMenuItem(R.id.select_all);
        // If the hand-picked post were counted twice, the counter would be one more than
        // posts.size().
        assertEquals(String.valueOf(a.posts.size()), counter.getText().toString());
    }

    @Test
    public void opensPostAndInfoPanel() {
        PopularActivity a = open(1);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        grid.getChildAt(2).findViewById(R.id.imgPreview).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the third cell opens PostActivity at position 2, and the screen's own post list
        // is handed over through the static pendingPosts.
        assertEquals(2, next.getIntExtra("pos", -1));
        assertEquals(a.posts, PostActivity.pendingPosts);

        // The info button opens the panel with a title built from that post's id; Back then hides
        // the panel.
        grid.getChildAt(2).findViewById(R.id.imgInfoBtn).performClick();
        FrameLayout info = a.findViewById(R.id.fLInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(a.getString(R.string.post_info_title, ((Post) a.posts.get(2)).postId), ((TextView) info.findViewById(R.id.txtPost)).getText().toString());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, info.getVisibility());
    }

    static SharedPreferences prefs() {
        // The tests that write the storage folder and the wrong key share this file with the app
        // under test.
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }
}
