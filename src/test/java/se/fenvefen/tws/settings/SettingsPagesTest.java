/*
 * Tests each settings sub-page by opening it directly with showPreferencePage. Going by the rows
 * each test touches, index 0 is general, 1 following, 2 searching, 3 grid, 4 post and 5 storage.
 * Rows are driven through the SettingsActivityTest helpers, and the dialog helpers here always act
 * on the most recent AlertDialog. Each test checks what a click stores in prefs and what the row,
 * a toast, a started activity, the package manager, the job scheduler or a database then shows.
 */
package se.fenvefen.tws.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static se.fenvefen.tws.settings.SettingsActivityTest.checked;
import static se.fenvefen.tws.settings.SettingsActivityTest.prefs;
import static se.fenvefen.tws.settings.SettingsActivityTest.press;
import static se.fenvefen.tws.settings.SettingsActivityTest.row;
import static se.fenvefen.tws.settings.SettingsActivityTest.summary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.tasks.DatabaseHolder;
import app.data.seen.SeenPost;
import se.fenvefen.tws.LogActivity;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;
import seendao.SeenRecordDao;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest extends AppTest {

    /**
     * Idling lets the page's fragment transaction commit, so its rows exist when the test looks
     * them up.
     */
    static SettingsActivity page(int page) {
        SettingsActivity activity = SettingsActivityTest.open();
        activity.showPreferencePage(page);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Picks a list item in the latest dialog, then idles so the choice is stored.
     */
    static void pick(int index) {
        shadowOf(dialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the dialog's whole custom view is a single EditText.
     */
    static void typeAndOk(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void generalPageStoresThemeAndDisguisesTheLauncher() {
        SettingsActivity activity = page(0);
        row(activity, "theme").performClick();
        // List item 0 is stored as theme 0 and labelled "Dark".
        pick(0);
        assertEquals(0, prefs("user_preferences").getInt("theme", -1));
        assertEquals("Restart the app for the changes to take effect", ShadowToast.getTextOfLatestToast());
        assertEquals("Dark", summary(activity, "theme"));

        // Disguising enables the CALC launcher component and disables REGULAR.
        row(activity, "general_disguise").performClick();
        PackageManager pm = context().getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(context(), "se.fenvefen.tws.CALC")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(context(), "se.fenvefen.tws.REGULAR")));
        assertEquals("The app icon is now disguised", ShadowToast.getTextOfLatestToast());

        row(activity, "general_blacklist").performClick();
        assertEquals(BlacklistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostE621NeedsAgeConsentAndWithdrawingItResetsTheHost() {
        SettingsActivity activity = page(0);
        row(activity, "general_change_host").performClick();
        // Without age consent, e621.net is refused and the host stays e926.net.
        typeAndOk("e621.net");
        assertEquals("Host must be e926.net, or e621.net after confirming you are 18 or older", ShadowToast.getTextOfLatestToast());
        assertEquals("e926.net", summary(activity, "general_change_host"));

        row(activity, "consent_above_18").performClick();
        assertTrue(prefs("user_info").getBoolean("consent_above_18", false));
        row(activity, "general_change_host").performClick();
        // Input is trimmed and lowercased before it is saved.
        typeAndOk(" E621.net ");
        assertEquals("e621.net", prefs("user_preferences").getString("general_change_host", null));
        assertEquals("e621.net", summary(activity, "general_change_host"));

        // A second click withdraws consent, which resets the stored host to e926.net; a fresh page
        // confirms the summary.
        row(activity, "consent_above_18").performClick();
        assertEquals("e926.net", prefs("user_preferences").getString("general_change_host", null));
        assertEquals("e926.net", summary(page(0), "general_change_host"));
    }

    @Test
    public void pinSwitchSetsAFourDigitPinAndRemovesIt() {
        SettingsActivity activity = page(0);
        row(activity, "pin").performClick();
        // A two-digit PIN is rejected: nothing is stored (-1 is the default) and the switch stays
        // off.
        typeAndOk("12");
        assertEquals(-1, prefs("user_preferences").getInt("pin", -1));
        assertFalse(checked(activity, "pin"));
        row(activity, "pin").performClick();
        // "0042" is accepted and stored as the int 42, so leading zeros are not kept in prefs.
        typeAndOk("0042");
        assertEquals(42, prefs("user_preferences").getInt("pin", -1));
        assertTrue(checked(page(0), "pin"));
        // Clicking while on removes the PIN without a dialog; reading with default 0 and getting
        // -1 shows -1 is stored explicitly.
        row(activity, "pin").performClick();
        assertEquals(-1, prefs("user_preferences").getInt("pin", 0));
        assertFalse(checked(activity, "pin"));
    }

    /**
     * Queries the suggestions provider's search path with the word as the selection argument and
     * returns the number of matching rows.
     */
    static int recentSearches(String word) {
        try (Cursor c = context().getContentResolver().query(
                Uri.parse("content://se.fenvefen.tws.store.RecentSearchesProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY),
                null, null, new String[]{word}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void turningSearchHistoryOffClearsIt() {
        // saveRecentQuery writes on a background thread, so the test polls until the provider
        // returns the saved "kiwi_art" query for "kiwi".
        new SearchRecentSuggestions(context(), "se.fenvefen.tws.store.RecentSearchesProvider", 3).saveRecentQuery("kiwi_art", null);
        waitFor(() -> recentSearches("kiwi") == 1);
        SettingsActivity activity = page(2);
        assertEquals("Searching", activity.getTitle().toString());
        // Turning history off also deletes saved queries.
        row(activity, "search_history").performClick();
        assertFalse(prefs("user_preferences").getBoolean("search_history", true));
        assertEquals(0, recentSearches("kiwi"));
        row(activity, "search_newest_first").performClick();
        assertTrue(prefs("user_preferences").getBoolean("search_newest_first", false));
    }

    @Test
    public void gridPageStoresSwitchesAndResetsSeekBars() {
        // Non-default values are seeded so that clicking the seek-bar rows visibly resets them to
        // 110 and 75.
        prefs("user_preferences").edit().putInt("grid_height", 150).putInt("search_posts_count", 200).apply();
        SettingsActivity activity = page(3);
        row(activity, "grid_hide_seen").performClick();
        assertTrue(prefs("user_preferences").getBoolean("grid_hide_seen", false));
        assertTrue(checked(activity, "grid_hide_seen"));
        // Clicking a seek-bar row resets its value to the default.
        row(activity, "grid_height").performClick();
        row(activity, "search_posts_count").performClick();
        assertEquals(110, prefs("user_preferences").getInt("grid_height", 0));
        assertEquals(75, prefs("user_preferences").getInt("search_posts_count", 0));
    }

    @Test
    public void clearingSeenPostsEmptiesTheSeenDatabase() {
        // Reads through the app's database holder, which AppTest clears before each test.
        SeenRecordDao dao = ((AppSeenDatabase) DatabaseHolder.get(context()).database).seenDao();
        a.a_2.A((storage.SeenDao) dao.database, false, true, new daostatements.DaoStatement(18, dao,
                new SeenPost[]{new SeenPost(1001), new SeenPost(1002), new SeenPost(1003)}));
        SettingsActivity activity = page(3);
        // The summary shows three seen posts before clearing; waitForTimed also advances the
        // looper clock, so delayed updates to the summary run.
        waitForTimed(() -> summary(activity, "grid_darken_clear").equals("3 posts are marked as seen"));
        row(activity, "grid_darken_clear").performClick();
        waitForTimed(() -> summary(activity, "grid_darken_clear").equals("0 posts are marked as seen"));
        // Checks the rows are gone from the database, not only from the summary.
        assertEquals(0, dao.findByIds(java.util.List.of(1001, 1002, 1003)).size());
    }

    @Test
    public void postPageStoresSwitchesAndVideoChoices() {
        // Quality is stored as a string index: "2" shows "480p", and choosing item 0 stores "0",
        // shown as "Original".
        prefs("user_preferences").edit().putString("post_default_video_quality", "2").apply();
        SettingsActivity activity = page(4);
        assertEquals("480p", summary(activity, "post_default_video_quality"));
        row(activity, "post_default_video_quality").performClick();
        pick(0);
        assertEquals("0", prefs("user_preferences").getString("post_default_video_quality", null));
        assertEquals("Original", summary(activity, "post_default_video_quality"));
        row(activity, "post_hide_score").performClick();
        assertTrue(prefs("user_preferences").getBoolean("post_hide_score", false));
    }

    @Test
    public void storagePageChoosesFolderAndFileNameMask() {
        SettingsActivity activity = page(5);
        // The folder row opens the tree picker, and the returned Uri string is stored unchanged.
        row(activity, "storage_custom_folder").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), prefs("user_preferences").getString("storage_custom_folder", null));
        assertEquals("Download folder saved", ShadowToast.getTextOfLatestToast());

        // Before any edit the summary shows the default mask.
        assertEquals("%artist%-%id%", summary(activity, "storage_file_name_mask"));
        row(activity, "storage_file_name_mask").performClick();
        typeAndOk("%id%");
        assertEquals("%id%", prefs("user_preferences").getString("storage_file_name_mask", null));
        assertEquals("%id%", summary(activity, "storage_file_name_mask"));

        // Clicking the slider row toasts the current cache size, which is 0 MB here.
        row(activity, "storage_max_cache_slider").performClick();
        assertEquals("The cache holds 0 MB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followSwitchSchedulesAndCancelsTheSyncJob() {
        // following_period "2" gives a 180-minute interval, and following_only_wifi gives an
        // unmetered network requirement, as the asserts check.
        prefs("user_preferences").edit().putString("following_period", "2").putBoolean("following_only_wifi", true).apply();
        SettingsActivity activity = page(1);
        JobScheduler scheduler = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        row(activity, "following_enabled").performClick();
        // The job is looked up by the fixed id the app schedules it under.
        JobInfo job = scheduler.getPendingJob(94174434);
        assertNotNull(job);
        assertEquals(180 * 60000L, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertTrue(prefs("user_preferences").getBoolean("following_enabled", false));
        row(activity, "following_enabled").performClick();
        assertNull(scheduler.getPendingJob(94174434));
        assertFalse(prefs("user_preferences").getBoolean("following_enabled", true));
    }

    @Test
    public void manageFollowedTagsSavesTheEditedList() {
        prefs("user_preferences").edit().putString("following_tags", "fox").apply();
        SettingsActivity activity = page(1);
        row(activity, "following_manage").performClick();
        // The manage dialog uses a custom view with editText and btnSave.
        android.view.View view = shadowOf(dialog()).getView();
        EditText tags = view.findViewById(R.id.editText);
        assertEquals("fox", tags.getText().toString());
        tags.setText("fox\n wolf ");
        view.findViewById(R.id.btnSave).performClick();
        // Each line is trimmed and lines are joined with "\n"; saving also dismisses the dialog.
        assertEquals("fox\nwolf", prefs("user_preferences").getString("following_tags", null));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void followLogRowOpensTheFollowingLogScreen() {
        SettingsActivity activity = page(1);
        row(activity, "following_view_log").performClick();
        // startNext fails unless the row started LogActivity.
        startNext(activity, LogActivity.class);
    }
}
