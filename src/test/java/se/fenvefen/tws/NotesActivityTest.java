/*
 * Opens the notes screen for post 1019 through the "id" extra and waits for its progress bar to be
 * gone. It then checks that the adapter holds no note and that the empty view is visible.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest extends AppTest {
    @Test
    public void deletedNotesAreNotListed() {
        NotesActivity a = Robolectric.buildActivity(NotesActivity.class,
                new Intent(context(), NotesActivity.class).putExtra("id", 1019)).setup().get();
        waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(0, a.adapter.getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }
}
