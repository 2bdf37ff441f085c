/*
 * Drives the main screen's popup menu under Robolectric and checks which screen, link, toast or
 * dialog each item leads to. Each test builds a fresh MainActivity through main(), opens the menu
 * by clicking its button, fires an item through pick(), and reads the next started intent from the
 * activity's shadow. snackbar() reads a notice's message by scanning the coordinator layout for a
 * NoticeLayout child. Every test starts from a "cpv" value of 164 written before it runs, which
 * keeps the what's-new dialog closed; whatsNew writes an older value to bring the dialog back.
 * Tests that need an account call logIn() before building the activity.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import notices.NoticeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTest {

    @Before
    public void seenChangelog() {
        // Runs before every test, so each activity built afterwards starts without the what's-new
        // dialog; whatsNew overwrites this value with 150 to see the dialog.
        prefs().edit().putInt("cpv", 164).apply();
    }

    private static SharedPreferences prefs() {
        // This is the preferences file the tests seed before building the activity and inspect
        // after a menu action, such as the "username" key that logout must remove.
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so its menu button,
        // coordinator layout and bottom navigation exist before a test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the main menu with its button and picks an item; returns the started intent. */
    private static Intent pick(MainActivity main, int id) {
        PopupMenu popup = openMenu(main);
        // Fails the test when the item is hidden, so every pick also checks that the item is
        // offered in the current login state.
        assertTrue(popup.getMenu().findItem(id).isVisible());
        popup.getMenu().performIdentifierAction(id, 0);
        // Each call consumes one entry from the shadow's queue of started activities; it returns
        // null when nothing was started, which sendFeedback relies on when no mail app is present.
        return shadowOf(main).getNextStartedActivity();
    }

    private static PopupMenu openMenu(MainActivity main) {
        main.findViewById(R.id.btnMenu).performClick();
        // Returns the most recent popup the shadow recorded, which is the one the button click
        // just created.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static String target(Intent intent) {
        // Only explicit intents can be checked this way, since an intent without a component gives
        // no class name to compare.
        return intent.getComponent().getClassName();
    }

    /** The text of the snackbar shown on the main screen, or null. */
    private static String snackbar(MainActivity main) {
        ViewGroup parent = main.coordinatorLayout;
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Returns the first NoticeLayout found among the children; its first child is cast to
            // SnackbarContentLayout to reach the message view.
            if (parent.getChildAt(i) instanceof NoticeLayout) {
                return ((SnackbarContentLayout) ((NoticeLayout) parent.getChildAt(i)).getChildAt(0)).getMessageView().getText().toString();
            }
        }
        return null;
    }

    /** Logged out the menu offers login; logged in, logout clears the account and the menu offers login again. */
    @Test
    public void logInAndOut() {
        MainActivity main = main();
        // While logged out, the profile item is hidden.
        assertFalse(openMenu(main).getMenu().findItem(R.id.my_profile).isVisible());
        Intent login = pick(main, R.id.login);
        assertEquals(LoginActivity.class.getName(), target(login));
        // The login screen is also recorded as started for a result with request code 50;
        // receiveResult below answers that same intent.
        assertEquals(50, shadowOf(main).getNextStartedActivityForResult().requestCode);

        // The account is stored before result code 1 is delivered, so when the activity handles
        // the result the credentials are already in place and the login item must be hidden.
        logIn();
        shadowOf(main).receiveResult(login, 1, null);
        assertFalse(openMenu(main).getMenu().findItem(R.id.login).isVisible());
        pick(main, R.id.logout);
        // Logout must clear the in-memory settings as well as the stored "username" key, and the
        // login item must come back.
        assertFalse(main.settings.hasCredentials());
        assertFalse(prefs().contains("username"));
        assertTrue(openMenu(main).getMenu().findItem(R.id.login).isVisible());
    }

    /** The account shortcuts open the user's favourites, upvotes, posts, sets and profile. */
    @Test
    public void accountShortcuts() throws Exception {
        logIn();
        MainActivity main = main();
        // The favourites and upvotes shortcuts each start a search whose "tags" extra is a prefix
        // followed by the logged-in user's name.
        assertEquals("fav:" + USER, pick(main, R.id.my_favourites).getStringExtra("tags"));
        assertEquals("votedup:" + USER, pick(main, R.id.my_upvotes).getStringExtra("tags"));
        Intent posts = pick(main, R.id.my_posts);
        assertEquals(MainActivity.class.getName(), target(posts));
        assertEquals("user:" + USER, posts.getStringExtra("tags"));
        // Each opens a new grid: with a single-top MainActivity the intent would go to onNewIntent, which reads links only.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_MULTIPLE, context().getPackageManager().getActivityInfo(posts.getComponent(), 0).launchMode);
        Intent sets = pick(main, R.id.my_sets);
        assertEquals(BrowseSetsActivity.class.getName(), target(sets));
        // The sets screen receives the user name in the "c" extra.
        assertEquals(USER, sets.getStringExtra("c"));
        Intent profile = pick(main, R.id.my_profile);
        assertEquals(ProfileActivity.class.getName(), target(profile));
        // The user's own profile opens with no extras at all, unlike the go-to-user path, which
        // passes a "user" extra.
        assertNull(profile.getExtras());
        // Choosing the favourites tab in the bottom navigation starts the same favourites search
        // as the menu item.
        main.bottomNav.setSelectedItemId(R.id.favourites);
        assertEquals("fav:" + USER, shadowOf(main).getNextStartedActivity().getStringExtra("tags"));
    }

    /** The start-up check shows the new-mail snackbar whose action opens the mail page; an explicit check without mail says so. */
    @Test
    public void checkDmail() {
        logIn();
        MainActivity main = main();
        // The mail check runs by itself after start-up, so the test waits until a notice appears.
        waitFor(() -> snackbar(main) != null);
        assertEquals(context().getString(R.string.main_new_dmail), snackbar(main));
        // The newest notice is the last child of the coordinator layout; clicking its action view
        // must start a view of the mail page.
        NoticeLayout bar = (NoticeLayout) main.coordinatorLayout.getChildAt(main.coordinatorLayout.getChildCount() - 1);
        ((SnackbarContentLayout) bar.getChildAt(0)).getActionView().performClick();
        assertEquals(Uri.parse("https://e926.net/dmails"), shadowOf(main).getNextStartedActivity().getData());

        // A different stored account is switched in before the explicit check; for this account
        // the test expects the no-new-mail message.
        prefs().edit().putString("username", "alice").putString("key", "alicekey456").apply();
        main.lastRefreshTime -= 6000; // as if the 5 s throttle had passed
        pick(main, R.id.my_dmail);
        // An explicit check first shows a toast saying it is checking, and later replaces the
        // snackbar text with the no-new-mail message, which the wait polls for.
        assertEquals(context().getString(R.string.main_dmail_checking), ShadowToast.getTextOfLatestToast());
        waitFor(() -> context().getString(R.string.main_dmail_no_new).equals(snackbar(main)));
    }

    /** Go to user opens that user's profile. */
    @Test
    public void goToUser() {
        MainActivity main = main();
        pick(main, R.id.go_to_user);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" alice ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), target(profile));
        assertEquals("alice", profile.getStringExtra("user"));
    }

    /** Help translate shows the dialog whose Open button opens the translation site. */
    @Test
    public void helpTranslate() {
        MainActivity main = main();
        pick(main, R.id.translate);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is found through the shadow's latest-dialog record and identified by its
        // title string resource.
        assertEquals(context().getString(R.string.menu_translate_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Only the action and the host of the viewed link are checked, not its path.
        assertEquals("translations.example", open.getData().getHost());
    }

    /** Feedback goes to a mail app as mailto with subject; without one a toast says so. */
    @Test
    public void sendFeedback() {
        MainActivity main = main();
        // With no activity able to handle a mailto SENDTO intent, nothing is started and the toast
        // below gives the reason.
        assertNull(pick(main, R.id.send_feedback));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());

        // Registers a mail compose activity with a SENDTO filter for the mailto scheme in the
        // default category, so the package manager can resolve the feedback intent on the second
        // pick.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(mail, filter);
        Intent send = pick(main, R.id.send_feedback);
        assertEquals("mailto:feedback@mail.example", send.getDataString());
        // Only the start of the subject is checked, so anything appended after the fixed prefix is
        // allowed.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("TWS feedback"));
    }

    /** The licences screen opens with its title and lists the bundled libraries. */
    @Test
    public void licences() {
        MainActivity main = main();
        Intent intent = pick(main, R.id.licences);
        assertEquals("Licenses", intent.getStringExtra("ABOUT_LIBRARIES_TITLE"));
        // The intent built by the menu is used to launch the library screen itself, checking that
        // the title extra reaches the screen's title.
        LibsActivity libs = Robolectric.buildActivity(LibsActivity.class, intent).setup().get();
        assertEquals("Licenses", libs.getTitle().toString());
        // The whole window is flattened to text and must contain an AndroidX library coordinate
        // from the bundled list.
        assertTrue(texts(libs.getWindow().getDecorView()).contains("androidx.appcompat:appcompat"));
    }

    /**
     * Collects, depth-first, the text of every TextView under v, one line each; children of a
     * TextView are not visited, and views that are neither TextViews nor groups add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The other menu items open their screens; the changelog and news screens show their text. */
    @Test
    public void otherScreens() {
        MainActivity main = main();
        assertEquals(AboutActivity.class.getName(), target(pick(main, R.id.about)));
        assertEquals(DownloadManagerActivity.class.getName(), target(pick(main, R.id.downloads)));
        assertEquals(FollowingPostActivity.class.getName(), target(pick(main, R.id.following_posts)));
        assertEquals(DonateActivity.class.getName(), target(pick(main, R.id.donate)));
        assertEquals(SettingsActivity.class.getName(), target(pick(main, R.id.settings)));
        // Settings is started for a result with request code 51.
        assertEquals(51, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent changelog = pick(main, R.id.changelog);
        // The changelog and news intents are passed to real activities, which checks that their
        // content view shows the matching string resource.
        ChangelogActivity log = Robolectric.buildActivity(ChangelogActivity.class, changelog).setup().get();
        assertEquals(context().getString(R.string.changelog_text), ((TextView) log.findViewById(R.id.txtContent)).getText().toString());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, pick(main, R.id.news)).setup().get();
        assertEquals(context().getString(R.string.news_text), ((TextView) news.findViewById(R.id.txtContent)).getText().toString());
    }

    /** After an update the what's-new dialog shows once; OK stores the version. */
    @Test
    public void whatsNew() {
        // Any stored value below 164 makes the next start show the dialog; 150 is used here.
        prefs().edit().putInt("cpv", 150).apply();
        MainActivity main = main();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.changelog_popup_title), shadowOf(dialog).getTitle().toString());
        // The dialog can't be cancelled, so the OK button is its only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(164, prefs().getInt("cpv", 0));
        // Clears the shadow's dialog record so the null check below sees only a dialog shown by
        // the second start.
        ShadowAlertDialog.reset();
        main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
