/*
 * Stores grid setting changes for GridSettingsFragment. b writes the new value under the
 * preference's own key and returns what putPreference reports. Modes 0 to 10 have separate cases
 * and every other value falls to default, but all branches do the same write, so the mode given in
 * GridSettingsFragment does not change the result.
 */
package ui;

import androidx.preference.Preference;

import app.settings.AppPreferences;

public final class GridSettingsListener implements l4.k {

    /**
     * Assigned 0 to 11 by GridSettingsFragment. Mode 11, used for grid_darken_seen, has no case of
     * its own and is served by default.
     */
    public final int mode;
    /**
     * Source of the settings store, read again on every change.
     */
    public final GridSettingsFragment fragment;

    public GridSettingsListener(GridSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean b(Preference pref, Object newVal) {
        switch (mode) {
            case 0: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                // The key is read from the passed preference, so for grid_width the call becomes
                // putPreference(value, "grid_width").
                String key = pref.l;
                // A false result from the store is handed straight back as this method's answer.
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 1: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 2: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 3: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 4: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            // Modes 5, 6 and 7 serve the three seek bars. Their reset handlers bypass this
            // listener and write through SeekBarValueListener instead.
            case 5: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 6: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 7: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 8: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 9: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 10: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            // Reached by mode 11 and any unlisted value, with the same write as every numbered
            // case.
            default: {
                final GridSettingsFragment gsf = fragment;
                final AppPreferences settings = gsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
        }
    }
}
