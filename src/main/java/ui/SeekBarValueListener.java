/*
 * Resets a seek bar from GridSettingsFragment to a fixed value: 110 for mode 0 and 75 for any
 * other mode. The number is passed to the bar's z and stored under the preference's key.
 */
package ui;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.settings.AppPreferences;

public final class SeekBarValueListener implements l4.l_2 {

    public final int mode;
    public final SeekBarPreference seekBar;
    public final GridSettingsFragment fragment;

    public SeekBarValueListener(GridSettingsFragment fragment, SeekBarPreference seekBar, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.seekBar = seekBar;
    }

    @Override
    public final boolean k(Preference pref) {
        switch (mode) {
            case 0: {
                this.seekBar.z(110, true);
                final AppPreferences settings = fragment.settings;
                String key = pref.l;
                settings.putPreference(110, key);
            }
            return true;
            default: {
                this.seekBar.z(75, true);
                final AppPreferences settings = fragment.settings;
                String key = pref.l;
                settings.putPreference(75, key);
            }
            return true;
        }
    }
}
