/*
 * Handles storage preference events for StoragePreferencesFragment. b writes a changed value into
 * the fragment's AppPreferences under the preference's key l, and k opens the folder picker
 * through Navigator.
 */
package ui;

import androidx.preference.Preference;

import navigation.Navigator;

public final class PreferenceActionListener implements l4.k, l4.l_2 {
    public final int kind;
    public final StoragePreferencesFragment fragment;

    public PreferenceActionListener(StoragePreferencesFragment storagePreferencesFragment, int kind) {
        this.kind = kind;
        this.fragment = storagePreferencesFragment;
    }

    @Override
    public boolean b(Preference preference, Object newValue) {
        // Every branch, default included, makes the same putPreference call, so kind does not
        // change what b does; b returns the result of that call.
        switch (this.kind) {
            case 0:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 2:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 3:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 4:
                return this.fragment.settings.putPreference(newValue, preference.l);
            default:
                return this.fragment.settings.putPreference(newValue, preference.l);
        }
    }

    @Override
    public boolean k(Preference preference) {
        // Only a preference given this listener through f reaches k, as customFolder does with
        // kind 1.
        Navigator.openFolderPicker(this.fragment.P());
        return false;
    }
}
