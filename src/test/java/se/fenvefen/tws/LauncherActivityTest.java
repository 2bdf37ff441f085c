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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTest {

    /** J1: accepting enables Start; Start stores the consent and the ad defaults, then the PIN screen opens. */
    @Test
    public void acceptAndStart() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Button start = launcher.findViewById(R.id.btnStart);
        assertFalse(start.isEnabled());
        ((CheckBox) launcher.findViewById(R.id.cBAccept)).setChecked(true);
        assertTrue(start.isEnabled());
        start.performClick();

        SharedPreferences info = context().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertTrue(info.getBoolean("accepted", false));
        assertTrue(info.getLong("accepted_when", 0) > 0);
        assertTrue(info.contains("consent_above_18"));
        SharedPreferences prefs = context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("ads_banner_grid3", false));
        assertFalse(prefs.getBoolean("ads_interstitial3", true));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
