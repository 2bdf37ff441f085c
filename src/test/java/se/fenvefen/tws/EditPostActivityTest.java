/*
 * Drives the post editing screen against the test server. open() hands the screen a freshly
 * fetched post through the static pendingPost field before the activity is built. The first test
 * edits tags, rotates the screen, picks a rating and confirms, then reads the post back from the
 * server and also checks the Post object the viewer holds. The second test covers the no-changes
 * message, a rejected key that leaves the screen open, and the discard dialog on back.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zaldetro.model.Post;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class EditPostActivityTest extends AppTest {

    /**
     * Reads the post object inside the server's JSON reply, so assertions see what the server
     * stored rather than the screen's copy.
     */
    static JSONObject serverPost(int id) throws Exception {
        return new JSONObject(serverGet("/posts/" + id + ".json")).getJSONObject("post");
    }

    static ActivityController<EditPostActivity> open(int id) throws Exception {
        // pendingPost must be set before setup(), because the screen is built from it during
        // creation; the "pos" extra of 3 is expected back in the result intent.
        EditPostActivity.pendingPost = new Post(serverPost(id));
        return Robolectric.buildActivity(EditPostActivity.class,
                new Intent(context(), EditPostActivity.class).putExtra("pos", 3)).setup();
    }

    @Test
    public void editTagsAndRating_patchesThePostOnTheServer() throws Exception {
        logIn();
        ActivityController<EditPostActivity> screen = open(1005);
        EditPostActivity a = screen.get();
        Post shown = a.post; // the viewer's post object
        EditText general = a.findViewById(R.id.eTGeneral);
        assertTrue(a.<EditText>findViewById(R.id.eTSpecies).getText().toString().contains("otter"));
        general.setText(general.getText().toString().replace("beach", "lake_&_shore"));
        // A landscape configuration change recreates the activity, so screen.get() is called again
        // and the edited text must have survived the rebuild.
        Configuration turned = new Configuration(a.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        a = screen.get();
        assertFalse(a.isFinishing());
        assertTrue(a.<EditText>findViewById(R.id.eTGeneral).getText().toString().contains("lake_&_shore"));
        a.<android.widget.RadioButton>findViewById(R.id.rBQuestionable).performClick();
        a.<EditText>findViewById(R.id.eTReason).setText("better tags");
        // Done opens a confirmation dialog, and the change is sent only from its positive button;
        // the screen finishes once the reply arrives.
        shadowOf(a).clickMenuItem(R.id.done);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        // The caller receives result code 12 and the same position it passed in.
        assertEquals(12, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("pos", -1));
        JSONObject after = serverPost(1005);
        assertEquals("q", after.getString("rating"));
        String general2 = after.getJSONObject("tags").getJSONArray("general").toString();
        assertTrue(general2, general2.contains("lake_&_shore") && !general2.contains("\"beach\""));
        // The object captured before the rotation is changed in place, so the viewer sees the new
        // rating and tags without reloading.
        assertEquals("q", shown.rating);
        assertTrue(shown.allTags().contains("lake_&_shore") && !shown.allTags().contains("beach"));
    }

    @Test
    public void noChanges_discardGuard_andRejectedKey() throws Exception {
        // Done with untouched fields only shows the no-changes text; no dialog appears and nothing
        // is sent.
        EditPostActivity a = open(1006).get();
        shadowOf(a).clickMenuItem(R.id.done);
        assertTrue(showsText(a.getWindow().getDecorView(), a.getString(R.string.edit_post_done_no_changes)));
        a.<EditText>findViewById(R.id.eTGeneral).append(" winter");
        // A wrong stored key makes the server refuse the patch: a toast containing 401 appears,
        // the screen stays open with its fields enabled, and the server post keeps no "winter"
        // tag.
        context().getSharedPreferences("user_preferences", 0).edit().putString("username", USER).putString("key", "wrong").apply();
        shadowOf(a).clickMenuItem(R.id.done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"));
        assertFalse(a.isFinishing());
        assertTrue(a.<EditText>findViewById(R.id.eTGeneral).isEnabled());
        assertFalse(serverPost(1006).getJSONObject("tags").toString().contains("winter"));
        // With unsaved edits, back opens a discard dialog instead of finishing; only its positive
        // button closes the screen.
        a.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(a.isFinishing());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
    }
}
