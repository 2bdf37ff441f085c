package theme;

import android.app.Activity;
import android.content.res.Configuration;

import app.settings.AppPreferences;
import se.fenvefen.tws.store.R;

/**
 * Applies the stored theme choice (int pref "theme": 0 dark, 1 light, anything else follows the
 * system) to an activity. Call it before setContentView.
 */
public final class ThemeHelper {
    private static final byte[] HEX = "0123456789abcdef".getBytes();

    private ThemeHelper() {
    }

    public static void applyTheme(Activity activity) {
        int theme = new AppPreferences(activity).getPrefs().getInt("theme", 2);
        boolean dark;
        if (theme == 0)
            dark = true;
        else if (theme == 1)
            dark = false;
        else
            dark = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        // The light theme is the one the manifest gives, so only the dark one is set here.
        if (dark)
            activity.setTheme(R.style.TwsTheme_Dark);
    }

    public static void apply(Activity activity) {
        applyTheme(activity);
    }

    /**
     * Writes bytes startIndex until endIndex of value (byte 0 is the most significant) as two
     * lower-case hex digits each into dest, starting at destOffset.
     */
    public static void writeHexBytes(long value, byte[] dest, int destOffset, int startIndex, int endIndex) {
        int pos = destOffset;
        for (int i = startIndex; i < endIndex; i++) {
            int b = (int) (value >>> (56 - 8 * i)) & 0xff;
            dest[pos++] = HEX[b >>> 4];
            dest[pos++] = HEX[b & 0xf];
        }
    }
}
