/*
 * Exercises the PIN lock screen: typing digits, the right-PIN and wrong-PIN paths, recovery
 * through a forgotten-PIN dialog, the biometric button, and the gate that MainActivity and
 * ProfileActivity open before showing linked or notified content. Before each test, PIN 1234 is
 * stored in "user_preferences", and every test types against that value. type() appends one
 * character at a time, so the input sees each digit as a separate edit. gate() reads the intent
 * the calling screen started for a result, checks its request code and "e" flag, and builds the
 * lock screen from that same intent so the test can answer it.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PinCodeActivityTest extends AppTest {

    @Before
    public void setPin() {
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putInt("pin", 1234).apply();
    }

    private static void type(PinCodeActivity pin, String digits) {
        EditText input = pin.findViewById(R.id.eTPin);
        // Appending, rather than setting the whole text, makes the input change once for each
        // digit, as typing on a keypad would.
        for (char c : digits.toCharArray()) input.append(String.valueOf(c));
    }

    /** The right PIN opens the main screen. */
    @Test
    public void rightPinUnlocks() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        type(pin, "1234");
        // The right PIN finishes the lock screen and starts MainActivity.
        waitForTimed(() -> pin.isFinishing());
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A wrong PIN shows the error and clears the input; forgot-PIN only shows with a stored account. */
    @Test
    public void wrongPin() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        // With no stored account, the forgotten-PIN link is hidden from the start.
        assertEquals(View.GONE, pin.findViewById(R.id.txtForgot).getVisibility());
        type(pin, "1111");
        waitForTimed(() -> pin.wrongPinText.getVisibility() == View.VISIBLE);
        // After a wrong PIN, the input is emptied for the next try, the screen stays open, and the
        // forgotten-PIN link stays hidden because no account is stored.
        assertEquals("", pin.pinInput.getText().toString());
        assertEquals(View.GONE, pin.forgotPinText.getVisibility());
        assertFalse(pin.isFinishing());
    }

    /** The device can't authenticate biometrically, so no prompt opens and the PIN path stays; without consent the button hides. */
    @Test
    public void noBiometrics() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        // No biometric fragment was added, so no prompt opened, and the PIN input is visible and
        // holds focus.
        assertEquals(null, pin.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
        assertEquals(View.VISIBLE, pin.pinInput.getVisibility());
        assertTrue(pin.pinInput.hasFocus());
        // Consent is turned off only after the first screen was built, so only the second screen
        // reflects it by hiding the biometric button.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putBoolean("consent_biometrics", false).apply();
        PinCodeActivity noConsent = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        assertEquals(View.GONE, noConsent.findViewById(R.id.btnBio).getVisibility());
    }

    /** With a stored account, forgot-PIN asks for the API key; a wrong key keeps the lock, the right one removes the PIN and unlocks. */
    @Test
    public void forgotPin() {
        // A stored account is what makes the forgotten-PIN link appear after a wrong PIN.
        logIn();
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        type(pin, "9999");
        waitForTimed(() -> pin.forgotPinText.getVisibility() == View.VISIBLE);
        pin.forgotPinText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText key = (EditText) shadowOf(dialog).getView();
        // A wrong API key shows the wrong-key toast and leaves the lock screen open.
        key.setText("wrongkey");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(context().getString(R.string.pin_forgot_wrong_key), ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());

        pin.forgotPinText.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(KEY);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> pin.isFinishing());
        // The right key replaces the stored PIN with -1 and then opens the main screen.
        assertEquals(-1, context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getInt("pin", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the PIN-unlock consent, a listing link and a notification on Main and a profile link ask for the PIN (e=true); the right PIN returns 22 and the screen stays, Back returns 23 and closes it. */
    @Test
    public void pinGate() {
        // The consent flag turns the gate on, and the "cpv" value keeps the what's-new dialog from
        // opening over MainActivity.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("consent_pin_unlock", true).putInt("cpv", 164).apply();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts?tags=fox&page=1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        PinCodeActivity pin = gate(main);
        type(pin, "1234");
        waitForTimed(pin::isFinishing);
        // The right PIN finishes the lock screen with result 22; delivering 22 to the main screen
        // must leave it open.
        assertEquals(22, shadowOf(pin).getResultCode());
        shadowOf(main).receiveResult(pin.getIntent(), 22, null);
        assertFalse(main.isFinishing());

        // An intent with the "noti" extra set to true also goes through the gate.
        Intent noti = new Intent(context(), MainActivity.class).putExtra("noti", true);
        MainActivity fromNotification = Robolectric.buildActivity(MainActivity.class, noti).setup().get();
        pin = gate(fromNotification);
        // Back on the lock screen answers 23, and a caller that receives 23 finishes.
        pin.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(23, shadowOf(pin).getResultCode());
        shadowOf(fromNotification).receiveResult(pin.getIntent(), 23, null);
        assertTrue(fromNotification.isFinishing());

        Intent user = new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/users/alice"));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, user).setup().get();
        assertEquals("alice", profile.userName);
        gate(profile).getOnBackPressedDispatcher().onBackPressed();
        // The result is delivered with a new PinCodeActivity intent rather than the gate's own
        // intent; code 23 still closes the profile.
        shadowOf(profile).receiveResult(new Intent(context(), PinCodeActivity.class), 23, null);
        assertTrue(profile.isFinishing());
    }

    private static PinCodeActivity gate(android.app.Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(2, asked.requestCode);
        // The extra defaults to false, so a gate intent without "e" fails this check.
        assertTrue(asked.intent.getBooleanExtra("e", false));
        return Robolectric.buildActivity(PinCodeActivity.class, asked.intent).setup().get();
    }
}
