/*
 * Drives the app's first screen. The consent checkbox gates Start, the language spinner stores a
 * language for later screens, the terms and privacy links open the text screen, and stored consent
 * makes the launcher move on by itself. Consent is kept in the user_info preferences and app
 * settings in user_preferences, and the tests read both files to see what Start wrote.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTest {

    /** Accepting enables Start; Start stores the consent and the ad defaults, then the PIN screen opens. */
    @Test
    public void acceptAndStart() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Button start = launcher.findViewById(R.id.btnStart);
        // Start begins disabled, and ticking the accept box is what enables it.
        assertFalse(start.isEnabled());
        ((CheckBox) launcher.findViewById(R.id.cBAccept)).setChecked(true);
        assertTrue(start.isEnabled());
        start.performClick();

        SharedPreferences info = context().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertTrue(info.getBoolean("accepted", false));
        // accepted_when must hold a real time rather than the 0 default, and consent_above_18 must
        // exist, whatever its value.
        assertTrue(info.getLong("accepted_when", 0) > 0);
        assertTrue(info.contains("consent_above_18"));
        SharedPreferences prefs = context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        // The ad defaults written at Start turn the grid banner on and the interstitial off.
        assertTrue(prefs.getBoolean("ads_banner_grid3", false));
        assertFalse(prefs.getBoolean("ads_interstitial3", true));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Picking a language stores it and the next screen is shown in it. */
    @Test
    public void chooseLanguage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Spinner spinner = launcher.findViewById(R.id.sLanguage);
        // Selecting spinner position 2 must store "de" in the default preferences, and a screen
        // built afterwards must use that locale.
        spinner.setSelection(2);
        waitFor(() -> true);
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(context()).getString("general_language", null));
        try {
            AboutActivity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            spinner.setSelection(0);
            waitFor(() -> true);
        }
    }

    /** The terms and privacy links open the text screen with e=1 / e=2, and it shows that text. */
    @Test
    public void termsAndPrivacy() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Each link starts ScrollViewTextActivity; terms pass e=1, and the privacy screen's title
        // is checked as well as its text.
        launcher.findViewById(R.id.txtToS).performClick();
        ScrollViewTextActivity tos = startNext(launcher, ScrollViewTextActivity.class);
        assertEquals(1, tos.getIntent().getIntExtra("e", 0));
        assertEquals(context().getString(R.string.terms_of_service_text), ((TextView) tos.findViewById(R.id.txtContent)).getText().toString());
        launcher.findViewById(R.id.txtPP).performClick();
        ScrollViewTextActivity pp = startNext(launcher, ScrollViewTextActivity.class);
        assertEquals(context().getString(R.string.privacy_policy_text), ((TextView) pp.findViewById(R.id.txtContent)).getText().toString());
        assertEquals(context().getString(R.string.privacy_policy), pp.getTitle().toString());
    }

    /** With consent stored the launcher moves straight on, mirroring the crash-report choice; the PIN screen (no PIN set) passes to Main, or Saved Searches opens directly when the lock is skipped. */
    @Test
    public void startupRouting() {
        // With "accepted" stored, the launcher finishes at once and copies
        // privacy_crash_reports=false into the Crashlytics collection flag.
        context().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("accepted", true).putBoolean("privacy_crash_reports", false).apply();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        assertFalse(context().getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
                .getBoolean("firebase_crashlytics_collection_enabled", true));
        // With no PIN set, the PIN screen finishes straight away and starts MainActivity.
        PinCodeActivity pin = startNext(launcher, PinCodeActivity.class);
        assertTrue(pin.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());

        // The instant auto-lock consent together with general_start_in_saved is what makes this
        // second launch go to SavedSearchesActivity.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("consent_pin_auto_lock_instantly", true).putBoolean("general_start_in_saved", true).apply();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(SavedSearchesActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
