/*
 * Tests the top-level settings screen and provides static helpers that SettingsPagesTest and
 * FirstSaveChoiceTest reuse. The helpers open the activity, find a preference row by its key tag,
 * read its summary or switch, press a dialog button, open a SharedPreferences file and answer a
 * document picker. Each helper that clicks then idles the main looper, so its effects can be
 * asserted straight away. The tests cover sub-page navigation, plain and encrypted export and
 * import, cookie capture through the WebView screen, ad and privacy switches, and the proxy
 * dialog. The proxy's effect is checked with a real API call through the app's request code.
 */
package se.fenvefen.tws.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.WebViewActivity;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the preference list is laid out and rows can be
     * found at once.
     */
    static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Rows carry their preference key as a view tag inside the android.R.id.list container; the
     * assert makes a missing key fail with its name rather than a NullPointerException.
     */
    static View row(Activity activity, String key) {
        View row = activity.findViewById(android.R.id.list).findViewWithTag(key);
        assertNotNull("row " + key, row);
        return row;
    }

    static String summary(Activity activity, String key) {
        return ((TextView) row(activity, key).findViewById(android.R.id.summary)).getText().toString();
    }

    /**
     * Assumes the switch is the row's last child; a row with another widget there would throw a
     * ClassCastException.
     */
    static boolean checked(Activity activity, String key) {
        ViewGroup row = (ViewGroup) row(activity, key);
        return ((android.widget.Switch) row.getChildAt(row.getChildCount() - 1)).isChecked();
    }

    /**
     * The click's handlers post work to the main looper, and idling runs it so stored prefs and
     * toasts are updated before the caller asserts.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(String file) {
        return context().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Answers the document picker the fragment started with a file of ours. */
    static void answerPicker(SettingsActivity activity, String action, File file) throws IOException {
        // getNextStartedActivityForResult consumes the request, so consecutive calls answer the
        // pickers in the order they were started.
        ShadowActivity.IntentForResult picked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, picked.intent.getAction());
        Uri uri = Uri.fromFile(file);
        // CREATE_DOCUMENT means the app writes, so the resolver serves an output stream; any other
        // action is read, and FileInputStream needs the file to exist already.
        if (action.equals(Intent.ACTION_CREATE_DOCUMENT)) {
            shadowOf(activity.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        } else {
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        }
        // Idling after delivering the result lets the export or import work finish before
        // assertions.
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opening a sub-page is checked by waiting for a row key that belongs only to the General
     * page, then going back is checked by waiting for the root row.
     */
    @Test
    public void opensSubPagesAndGoesBack() {
        SettingsActivity activity = open();
        assertEquals("Settings", activity.getTitle().toString());
        row(activity, "menu_general").performClick();
        waitFor(() -> activity.findViewById(android.R.id.list).findViewWithTag("general_change_host") != null);
        assertEquals("General", activity.getTitle().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.findViewById(android.R.id.list).findViewWithTag("menu_general") != null);
        assertEquals("Settings", activity.getTitle().toString());
    }

    @Test
    public void exportsPlainSettingsWithoutCookies() throws Exception {
        logIn();
        // The stored cookie lets the test prove the export leaves cookies out.
        prefs("user_preferences").edit().putString("cookies", "cf=1").putInt("grid_width", 4).apply();
        SettingsActivity activity = open();
        row(activity, "export_export").performClick();
        // The negative button chooses the plain export, whose suggested name ends in .tws_plain;
        // the next test uses the positive button for the encrypted form.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // peek leaves the request queued so answerPicker can still consume it.
        ShadowActivity.IntentForResult picked = shadowOf(activity).peekNextStartedActivityForResult();
        assertTrue(picked.intent.getStringExtra(Intent.EXTRA_TITLE).endsWith(".tws_plain"));
        File file = new File(context().getFilesDir(), "backup.tws_plain");
        answerPicker(activity, Intent.ACTION_CREATE_DOCUMENT, file);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        String settings = json.getJSONArray("settings").toString();
        // Entries appear as a type letter, key and value joined by colons, such as
        // "i:grid_width:4" for an int.
        assertTrue(settings, settings.contains("s:username:tester") && settings.contains("i:grid_width:4"));
        assertFalse(settings.contains("cookies"));
        assertEquals("File exported to backup.tws_plain", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importsEncryptedExportAndRejectsOtherFiles() throws Exception {
        prefs("user_preferences").edit().putInt("grid_width", 5).apply();
        prefs("user_info").edit().putBoolean("consent_above_18", true).apply();
        SettingsActivity activity = open();
        row(activity, "export_export").performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        File file = new File(context().getFilesDir(), "backup.tws");
        answerPicker(activity, Intent.ACTION_CREATE_DOCUMENT, file);
        // The encrypted file must not show key names in clear text.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("grid_width"));

        // Values are changed after exporting, so the import is seen restoring grid_width 5 and the
        // consent flag in user_info.
        prefs("user_preferences").edit().putInt("grid_width", 2).apply();
        prefs("user_info").edit().clear().apply();
        row(activity, "export_import").performClick();
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, file);
        assertEquals("Data imported, app is restarting", ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs("user_preferences").getInt("grid_width", 0));
        assertTrue(prefs("user_info").getBoolean("consent_above_18", false));

        // A .txt file is refused with the "not a valid" toast, even though it holds valid JSON.
        File other = new File(context().getFilesDir(), "notes.txt");
        Files.write(other.toPath(), "{}".getBytes());
        row(activity, "export_import").performClick();
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, other);
        assertEquals("Not a valid tws file :)", ShadowToast.getTextOfLatestToast());
        // A .tws_plain file whose content is not JSON gives the processing-error toast instead.
        File broken = new File(context().getFilesDir(), "broken.tws_plain");
        Files.write(broken.toPath(), "not json".getBytes());
        row(activity, "export_import").performClick();
        answerPicker(activity, Intent.ACTION_OPEN_DOCUMENT, broken);
        assertEquals("Error, couldn't process file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudflareCheckStoresTheSiteCookies() {
        SettingsActivity activity = open();
        row(activity, "cloudflare").performClick();
        WebViewActivity web = startNext(activity, WebViewActivity.class);
        assertEquals("https://e926.net/", shadowOf(web.webView).getLastLoadedUrl());
        // The cookie is set directly in CookieManager, as if the page had set it; pausing the
        // WebView screen copies the site's cookies into prefs.
        CookieManager.getInstance().setCookie("https://e926.net/", "cf_clearance=ok");
        web.onPause();
        assertEquals("cf_clearance=ok", prefs("user_preferences").getString("cookies", null));
    }

    @Test
    public void adSwitchesAreStored() {
        SettingsActivity activity = open();
        // Banner defaults to on and interstitial to off, so one click flips each; reopening checks
        // that the switch reads the stored value.
        row(activity, "ads_banner_grid3").performClick();
        row(activity, "ads_interstitial3").performClick();
        assertFalse(prefs("user_preferences").getBoolean("ads_banner_grid3", true));
        assertTrue(prefs("user_preferences").getBoolean("ads_interstitial3", false));
        assertFalse(checked(open(), "ads_banner_grid3"));
    }

    @Test
    public void privacySwitchesGoToUserInfo() {
        SettingsActivity activity = open();
        // Privacy switches are stored in user_info, not user_preferences.
        row(activity, "privacy_crash_reports").performClick();
        assertFalse(prefs("user_info").getBoolean("privacy_crash_reports", true));
        assertEquals("Restart the app for the changes to take effect", ShadowToast.getTextOfLatestToast());
        row(activity, "privacy_analytics").performClick();
        assertFalse(prefs("user_info").getBoolean("privacy_analytics", true));
    }

    /**
     * Binding port 0 gets a free port, and closing the socket on return leaves nothing listening
     * there.
     */
    static int closedPort() throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** What an API call of the app answers now (0: it could not connect). */
    static int apiStatus() {
        // Runs the request synchronously on the test thread with the app's current preferences, so
        // any stored proxy is used, and returns the response code.
        return new api.ApiTask(null, new app.request.ApiRequest("/posts.json?limit=1", "GET"),
                new app.settings.AppPreferences(context()), null, null, null).doInBackground().code;
    }

    @Test
    public void proxyDialogStoresAProxyThatRequestsUseUntilSwitchedOff() throws Exception {
        SettingsActivity activity = open();
        row(activity, "proxy").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("localhost");
        ((EditText) fields.getChildAt(1)).setText("8080");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // This host and port are rejected, so the switch stays off and requests still go direct
        // and get 200.
        assertEquals("Invalid proxy host or port", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, "proxy"));
        assertEquals(200, apiStatus());

        // A stored proxy on this unused port makes every API call fail to connect.
        int port = closedPort();
        row(activity, "proxy").performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("127.0.0.1");
        ((EditText) fields.getChildAt(1)).setText(String.valueOf(port));
        ((EditText) fields.getChildAt(2)).setText("bob");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("127.0.0.1:" + port, summary(activity, "proxy"));
        assertTrue(checked(activity, "proxy"));
        // A newly opened activity shows the same summary, so it comes from prefs, not from the
        // dialog.
        assertEquals("127.0.0.1:" + port, summary(open(), "proxy"));
        // Status 0 proves requests now go through the stored proxy.
        assertEquals(0, apiStatus());

        // Clicking the enabled switch turns the proxy off without a dialog: proxy_host is removed,
        // the summary is emptied and direct calls succeed again.
        row(activity, "proxy").performClick();
        assertNull(prefs("user_preferences").getString("proxy_host", null));
        assertEquals("", summary(activity, "proxy"));
        assertEquals(200, apiStatus());
    }
}
