/*
 * Checks the donation screen's coin total after sign-in, the display name kept from one screen to
 * the next, and the static coin count over a product list.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest extends AppTest {

    /** MainActivity's start signs in anonymously, so Donate stays open with the logged-in coins; the display name is kept. */
    @Test
    public void signedInAtStart_showsCoinsAndKeepsName() {
        logIn();
        // MainActivity is set up first for its start-up sign-in.
        Robolectric.buildActivity(MainActivity.class).setup();
        DonateActivity a = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertFalse(a.isFinishing());
        assertEquals("Coins: 0", a.coinsText.getText().toString());
        a.displayNameField.setText("Kit");
        // A second, newly built Donate screen reads the name back, so the name is stored rather
        // than held only in the view.
        assertEquals("Kit", Robolectric.buildActivity(DonateActivity.class).setup().get().displayNameField.getText().toString());
    }

    @Test
    public void coinsPerProduct() {
        // coin5 + coin20 + coin5 gives 30, and "other" adds nothing.
        assertEquals(30, DonateActivity.countCoins(new ArrayList<>(Arrays.asList("coin5", "coin20", "coin5", "other"))));
    }
}
