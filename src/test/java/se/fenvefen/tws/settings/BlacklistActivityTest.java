/*
 * Robolectric tests of the blacklist editor screen, driven through its options menu. The first
 * test seeds a stored JSON blacklist, checks how it appears as text, then edits, sorts and saves
 * it back. The second checks the copy and share actions.
 */
package se.fenvefen.tws.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest extends AppTest {

    @Test
    public void editsSortsAndSavesTheBlacklist() {
        // The stored form is a JSON array of objects with "a" and "b" tag arrays, and the editor
        // shows this entry as the one line "fox -solo", where "b" tags carry a leading dash.
        SettingsActivityTest.prefs("user_preferences").edit()
                .putString("blacklist", "[{\"a\":[\"fox\"],\"b\":[\"solo\"]}]").apply();
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.eTBlacklist);
        assertEquals("fox -solo", text.getText().toString());

        // The input mixes upper case, a double space, a line holding only a dashed tag, and a line
        // with no dashed tag.
        text.setText("Wolf  -Solo\n-only_excluded\nbird rating:e");
        shadowOf(activity).clickMenuItem(R.id.order_alphabetically);
        // Going by the expected text, ordering lowercases tags, collapses spaces, drops the line
        // with only a dashed tag and sorts lines, so "bird" comes before "wolf"; the trailing
        // space after "rating:e" is part of the result.
        assertEquals("bird rating:e \nwolf -solo", text.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.save_blacklist);
        // Saving writes one object per line in sorted order, and the line without dashed tags gets
        // an empty "b" array.
        assertEquals("[{\"a\":[\"bird\",\"rating:e\"],\"b\":[]},{\"a\":[\"wolf\"],\"b\":[\"solo\"]}]",
                SettingsActivityTest.prefs("user_preferences").getString("blacklist", null));
        assertEquals("Blacklist saved", ShadowToast.getTextOfLatestToast());
        // Saving also closes the screen after the toast.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesAndSharesTheText() {
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.eTBlacklist)).setText("fox -solo ");
        shadowOf(activity).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip is trimmed: the trailing space typed above is absent.
        assertEquals("fox -solo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.share_plain_text);
        // Sharing goes through a chooser, so the intent carrying the text and MIME type is read
        // from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("fox -solo", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }
}
