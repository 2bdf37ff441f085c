package u1;

import androidx.preference.SwitchPreferenceCompat;

import app.settings.AppPreferences;

/**
 * Switch binder of the settings pages: shows the stored boolean on the switch.
 */
public final class l_2 {
    private l_2() {
    }

    public static void k(AppPreferences prefs, String key, boolean defaultValue, SwitchPreferenceCompat pref) {
        pref.z(prefs.getPrefs().getBoolean(key, defaultValue));
    }

    // Reached only from a media parser case of app.adapter.ObjectAdapter that the app never runs.
    public static x3.d_2 b(Object parser, byte[] data, int length) {
        return null;
    }
}
