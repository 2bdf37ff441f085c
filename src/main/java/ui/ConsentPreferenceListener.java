/*
 * Reacts to two kinds of preference change on TagsSettingsFragment. Mode 0 records the
 * consent_above_18 switch in preferenceStore. Any other mode treats the new value as a host name
 * and defers to setHostConsent.
 */
package ui;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

public final class ConsentPreferenceListener implements l4.k {

    public final int mode;
    public final EditTextPreference preference;
    public final TagsSettingsFragment fragment;

    public ConsentPreferenceListener(TagsSettingsFragment fragment, EditTextPreference preference, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean b(Preference preference, Object newValue) {
        switch (mode) {
            case 0: {
                boolean value = (boolean) newValue;
                final TagsSettingsFragment tsf = fragment;
                // Written to preferenceStore, not settings, so readers must look in the store
                // created with argument 4.
                tsf.preferenceStore.getPrefsEditor()
                        .putBoolean("consent_above_18", value)
                        .apply();

                final EditTextPreference pref = this.preference;
                // The host is forced to e926.net only when consent is withdrawn and an
                // EditTextPreference was supplied. Turning consent on changes no host.
                if (pref != null && !value) {
                    tsf.setHostConsent("e926.net", pref);
                }
            }
            break;
            default: {
                final String host = (String) newValue;
                final EditTextPreference pref = this.preference;
                final TagsSettingsFragment tsf = fragment;
                // Here the result of setHostConsent decides the return value, unlike mode 0, which
                // always answers true.
                return tsf.setHostConsent(host, pref);
            }
        }
        return true;
    }
}
