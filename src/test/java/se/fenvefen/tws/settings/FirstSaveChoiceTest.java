/*
 * Checks the first download on the post screen while the first_time_saving flag is set. Pressing
 * download asks where files go. Accepting clears the flag, turns on the custom folder setting and
 * opens the folder-tree picker. After a folder is returned, a second press writes the file into
 * it. The post comes from the API server at api.base and reaches the activity through the static
 * PostActivity.pendingPosts, which AppTest clears before each test.
 */
package se.fenvefen.tws.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.viewholder.PostViewHolder;
import app.zaldetro.model.Post;
import se.fenvefen.tws.PostActivity;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class FirstSaveChoiceTest extends AppTest {

    @Test
    public void firstDownloadAsksWhereFilesGoThenSavesIntoTheChosenFolder() throws Exception {
        SettingsActivityTest.prefs("user_preferences").edit().putBoolean("first_time_saving", true).apply();
        JSONArray posts;
        // The "\\A" delimiter matches only at the start of input, so Scanner.next returns the
        // whole response body as one token.
        try (InputStream in = new URL(System.getProperty("api.base") + "/posts.json?tags=id:1001").openStream()) {
            posts = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("posts");
        }
        ArrayList<Post> list = new ArrayList<>();
        list.add(new Post(posts.getJSONObject(0)));
        // The activity takes its post list from this static field, not from the intent; the "pos"
        // extra only picks index 0.
        PostActivity.pendingPosts = list;
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("pos", 0)).setup().get();
        // The post is bound asynchronously, so the looper runs until currentPost is set before the
        // pager's view holder is looked up.
        waitFor(() -> activity.currentPost != null);
        // The pager's first child is a RecyclerView, and the holder for adapter position 0 shows
        // the single post.
        PostViewHolder page = (PostViewHolder) ((RecyclerView) activity.pager.getChildAt(0)).findViewHolderForAdapterPosition(0);

        page.downloadButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SettingsActivityTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(SettingsActivityTest.prefs("user_preferences").getBoolean("first_time_saving", true));
        assertTrue(SettingsActivityTest.prefs("user_preferences").getBoolean("storage_custom_folder_enabled", false));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        File folder = new File(context().getFilesDir(), "Downloads");
        // Returns a file: Uri to a folder under the app's files directory as the picked tree, so
        // the download lands where the test can read it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        page.downloadButton.performClick();
        // The expected name matches the default "%artist%-%id%" mask, with artist kiwi_art and id
        // 1001.
        File saved = new File(folder, "kiwi_art-1001.png");
        // The download finishes off the main thread, so the test polls until the saved file's
        // length equals the value held in the post's file.timestamp.
        waitFor(() -> saved.length() == list.get(0).file.timestamp);
    }
}
