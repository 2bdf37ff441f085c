/*
 * Drives the download manager against posts queued the way the post screen queues them. It covers
 * starting the worker to write files into a chosen folder, clearing the queue, and handling failed
 * items. Files go to the "saved" folder under the app's files dir only after chooseFolder stores
 * its URI in the preferences. Downloaded files are compared byte for byte with what the test
 * server serves.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.zaldetro.model.Post;
import dispatch.DownloadDispatcher;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest extends AppTest {
    File folder;

    @Before
    public void folder() {
        folder = new File(context().getFilesDir(), "saved");
    }

    void chooseFolder() {
        // The folder is stored as a file: URI string under storage_custom_folder.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("storage_custom_folder", Uri.fromFile(folder).toString()).apply();
    }

    /** Queues the post's file as the post screen's download button does. */
    static JSONObject queue(int id) {
        // Checked exceptions become AssertionError, so callers need no throws clause.
        try {
            JSONObject json = new JSONObject(serverGet("/posts/" + id + ".json")).getJSONObject("post");
            new Post(json).saveToCache(context());
            return json;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static byte[] serverFile(JSONObject post) throws Exception {
        // Reads the bytes the server serves for the post's file URL, for comparison with the saved
        // copy.
        try (InputStream in = new URL(post.getJSONObject("file").getString("url")).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The queue loads asynchronously, so this waits until the list shows the expected number of
     * rows.
     */
    static DownloadManagerActivity open(int rows) {
        DownloadManagerActivity a = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        waitFor(() -> list(a).getChildCount() == rows);
        return a;
    }

    static RecyclerView list(DownloadManagerActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    static View row(DownloadManagerActivity a, int i, int id) {
        return list(a).getChildAt(i).findViewById(id);
    }

    @Test
    public void queue_startWorker_savesFilesIntoFolder() throws Exception {
        chooseFolder();
        JSONObject p1 = queue(1010), p2 = queue(1005);
        DownloadManagerActivity a = open(2);
        // A row's title is formatted from the post id and the artist.
        assertTrue(showsText(list(a), a.getString(R.string.download_item_title, 1010, "pixel_fern")));
        assertEquals(a.getString(R.string.download_manager_status_not_running), a.<TextView>findViewById(R.id.status).getText().toString());
        a.findViewById(R.id.btnStart).performClick();
        // Finished items leave the list, so an empty list marks the end of the run. Files are
        // named artist-id.extension.
        waitForTimed(() -> list(a).getChildCount() == 0);
        assertArrayEquals(serverFile(p1), Files.readAllBytes(new File(folder, "pixel_fern-1010.png").toPath()));
        assertArrayEquals(serverFile(p2), Files.readAllBytes(new File(folder, "pixel_fern-1005.png").toPath()));
        // The status returns to "not running" once the worker has finished, and Stop still answers
        // with its toast.
        assertEquals(a.getString(R.string.download_manager_status_not_running), a.<TextView>findViewById(R.id.status).getText().toString());
        a.findViewById(R.id.btnStop).performClick();
        assertEquals(a.getString(R.string.stopped), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAll_emptiesTheQueue() {
        queue(1010);
        queue(1005);
        DownloadManagerActivity a = open(2);
        a.findViewById(R.id.btnClearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(a).getChildCount() == 0);
        DownloadManagerActivity again = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // A new screen must also find nothing, so the clear reached the stored queue and not just
        // the view.
        waitForTimed(() -> again.downloads.isEmpty() && list(again).getChildCount() == 0);
    }

    @Test
    public void failedDownloads_deleteOneRetryOther() throws Exception {
        queue(1010);
        JSONObject kept = queue(1005);
        // The worker is started directly before any folder is chosen, and thread becomes null when
        // it ends.
        DownloadDispatcher.start(context()); // no folder chosen: both fail
        waitFor(() -> DownloadDispatcher.thread == null);
        DownloadManagerActivity a = open(2);
        assertEquals(View.VISIBLE, row(a, 0, R.id.errorLayout).getVisibility());
        // A failed row shows its error layout and the exception message.
        assertTrue(showsText(list(a), a.getString(R.string.login_error_message, "java.io.IOException: No storage folder chosen")));
        row(a, 0, R.id.imgDelete).performClick();
        // Deleting fades the row to half opacity instead of removing it straight away.
        assertEquals(0.5f, list(a).getChildAt(0).getAlpha(), 0f);
        chooseFolder();
        // Retrying row 1 after choosing a folder fetches post 1005. A folder holding a single file
        // shows that the deleted item was not fetched.
        row(a, 1, R.id.btnRetry).performClick();
        waitForTimed(() -> list(a).getChildCount() == 0);
        assertArrayEquals(serverFile(kept), Files.readAllBytes(new File(folder, "pixel_fern-1005.png").toPath()));
        assertEquals(1, folder.list().length);
    }
}
