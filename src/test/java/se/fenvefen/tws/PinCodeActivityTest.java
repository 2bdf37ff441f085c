package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        for (char c : digits.toCharArray()) input.append(String.valueOf(c));
    }

    /** J5: the right PIN opens the main screen. */
    @Test
    public void rightPinUnlocks() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        type(pin, "1234");
        waitForTimed(() -> pin.isFinishing());
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J5: a wrong PIN shows the error and clears the input; forgot-PIN only shows with a stored account. */
    @Test
    public void wrongPin() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        assertEquals(View.GONE, pin.findViewById(R.id.txtForgot).getVisibility());
        type(pin, "1111");
        waitForTimed(() -> pin.wrongPinText.getVisibility() == View.VISIBLE);
        assertEquals("", pin.pinInput.getText().toString());
        assertEquals(View.GONE, pin.forgotPinText.getVisibility());
        assertFalse(pin.isFinishing());
    }

    /** J6: the device can't authenticate biometrically, so no prompt opens and the PIN path stays; without consent the button hides. */
    @Test
    public void noBiometrics() {
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        assertEquals(null, pin.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
        assertEquals(View.VISIBLE, pin.pinInput.getVisibility());
        assertTrue(pin.pinInput.hasFocus());
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putBoolean("consent_biometrics", false).apply();
        PinCodeActivity noConsent = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        assertEquals(View.GONE, noConsent.findViewById(R.id.btnBio).getVisibility());
    }

    /** J7: with a stored account, forgot-PIN asks for the API key; a wrong key keeps the lock, the right one removes the PIN and unlocks. */
    @Test
    public void forgotPin() {
        logIn();
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        type(pin, "9999");
        waitForTimed(() -> pin.forgotPinText.getVisibility() == View.VISIBLE);
        pin.forgotPinText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText key = (EditText) shadowOf(dialog).getView();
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
        assertEquals(-1, context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getInt("pin", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }
}
