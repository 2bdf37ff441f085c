/*
 * Copies a stored boolean preference onto a switch preference; bind only forwards to bindSwitch.
 */
package binding;

import androidx.preference.SwitchPreferenceCompat;

import app.settings.AppPreferences;

/**
 * Shows a stored boolean setting on its switch.
 */
public final class PreferenceBinder {
    private PreferenceBinder() {
    }

    public static void bindSwitch(AppPreferences prefs, String key, boolean defaultValue, SwitchPreferenceCompat pref) {
        // Uses the key's stored value, or defaultValue when nothing is stored.
        pref.z(prefs.getPrefs().getBoolean(key, defaultValue));
    }

    public static void bind(AppPreferences prefs, String key, boolean defaultValue, SwitchPreferenceCompat pref) {
        bindSwitch(prefs, key, defaultValue, pref);
    }
}
