/*
 * Builds the About screen with Robolectric and drives its controls, reading the activity that the
 * terms link starts through startNext.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends AppTest {

    /** J35b: the flavour text names the store, the ToS link opens the text screen, Up closes the screen. */
    @Test
    public void about() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(context().getString(R.string.about_flavour, "Google Play"), ((TextView) about.findViewById(R.id.txtFlavour)).getText().toString());
        about.findViewById(R.id.txtToS).performClick();
        // The extra "e" is read with a default of 0, so the value 1 proves the link really set it.
        assertEquals(1, startNext(about, ScrollViewTextActivity.class).getIntent().getIntExtra("e", 0));
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }
}
