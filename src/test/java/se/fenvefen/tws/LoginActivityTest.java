/*
 * Checks the login screen. logInWith fills the username and key fields and presses the button, and
 * each test then reads the user_preferences file and the screen's result code. A key the server
 * accepts is stored, with result 1; a rejected key is left empty until the user chooses to keep it
 * anyway.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    private static LoginActivity logInWith(String user, String key) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.eTUsername)).setText(user);
        ((EditText) login.findViewById(R.id.eTKey)).setText(key);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    /** The right key is checked against the server, stored, and the screen closes with result 1. */
    @Test
    public void rightKeyLogsIn() {
        LoginActivity login = logInWith(USER, KEY);
        // The server check completes after the click returns, so the test waits for the screen to
        // finish before reading the result.
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals(USER, prefs().getString("username", null));
        assertEquals(KEY, prefs().getString("key", null));
    }

    /** A wrong key shows the error dialog and keeps no key; "login anyway" stores it; empty fields never reach the server. */
    @Test
    public void wrongKeyAndEmptyFields() {
        LoginActivity login = logInWith(USER, "nope");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("401"));
        // After the rejection, the stored key is an empty string and the result code is still 0.
        assertEquals("", prefs().getString("key", null));
        assertEquals(0, shadowOf(login).getResultCode());
        // The neutral button is the login-anyway choice: it stores the rejected key and closes the
        // screen.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(login::isFinishing);
        assertEquals("nope", prefs().getString("key", null));

        // The dialog record is reset so that the latest dialog belongs to the empty-key attempt.
        ShadowAlertDialog.reset();
        // A key of one space counts as empty: the error dialog is already there without any wait,
        // and the button stays enabled.
        LoginActivity empty = logInWith(USER, " ");
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.login_api_key_empty), shadowOf(error).getMessage().toString());
        assertTrue(empty.findViewById(R.id.btnLogin).isEnabled());
    }
}
