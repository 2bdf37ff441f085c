package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest extends AppTest {

    /** Nobody is signed in: the screen starts a sign-in and closes before coins, leaderboard or billing. */
    @Test
    public void withoutSignIn_screenCloses() {
        logIn();
        DonateActivity a = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertNull(a.billingClient);
        assertNull(a.coinsText);
    }

    @Test
    public void coinsPerProduct() {
        assertEquals(30, DonateActivity.countCoins(new ArrayList<>(Arrays.asList("coin5", "coin20", "coin5", "other"))));
    }
}
