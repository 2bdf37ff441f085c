/*
 * Robolectric tests drive ProfileActivity through its "user" extra, options menu, clicks and new
 * VIEW intents. They wait on asynchronous loads before asserting on views, started activities,
 * toasts and the clipboard. Only the first test logs in before opening a profile.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AppTest {

    /**
     * setup() runs the whole launch lifecycle, so each test gets a visible activity already
     * loading the named user.
     */
    private static ProfileActivity open(String user) {
        Intent intent = new Intent(context(), ProfileActivity.class).putExtra("user", user);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    /** The profile's fields come from /users/<name>.json, the avatar post's sample fills the background, the menu opens the user's favourites; a new link shows that user. */
    @Test
    public void showsProfile() {
        logIn();
        ProfileActivity profile = open("alice");
        TextView content = profile.findViewById(R.id.txtContent);
        // The text fills only after the load finishes, so asserting at once could see an empty
        // view.
        waitFor(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().contains("Account level: Privileged"));
        assertTrue(content.getText().toString().contains("User id: 101"));
        assertEquals(View.GONE, profile.findViewById(R.id.progressBar).getVisibility());
        ImageView bg = profile.findViewById(R.id.imgBg);
        // The background turns into a BitmapDrawable only after its image loads, which can come
        // later than the text.
        waitFor(() -> bg.getDrawable() instanceof BitmapDrawable);

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.viewFavourites));
        // getNextStartedActivity hands out started intents in order, so the click below is checked
        // against the next one.
        assertEquals("fav:alice", shadowOf(profile).getNextStartedActivity().getStringExtra("tags"));
        bg.performClick();
        assertEquals(1001, shadowOf(profile).getNextStartedActivity().getIntExtra("id", 0));

        // The user name here comes from the URI path, not the extra, and the same instance reloads
        // for bob.
        profile.onNewIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://e621.net/users/bob")));
        waitFor(() -> content.getText().toString().contains("User id: 102"));
        assertEquals("bob", profile.<TextView>findViewById(R.id.txtUsername).getText().toString());
    }

    /** An unknown user shows the error view and Refresh fetches again; "home" is no profile: without a browser its link is copied and the screen closes. */
    @Test
    public void unknownUserAndHome() {
        ProfileActivity profile = open("nobody_here");
        View error = profile.findViewById(R.id.lLError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(context().getString(R.string.profile_error), ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.btnRefresh).performClick();
        // Refresh hides the error view at once, before the new fetch fails and shows it again.
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The activity finishes during setup, and the copied link ends in lowercase "home".
        ProfileActivity home = open("Home");
        assertTrue(home.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://e926.net/users/home", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This toast replaced the earlier profile error toast as the latest one.
        assertEquals(context().getString(R.string.post_open_in_browser_failed), ShadowToast.getTextOfLatestToast());
    }
}
