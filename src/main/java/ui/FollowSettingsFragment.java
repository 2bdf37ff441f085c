/*
 * Populates the follow-tags settings screen. Each preference looked up by key gets a
 * FollowSettingsListener whose mode fixes its behaviour, and is then given the value stored under
 * that key. Modes 0 and 1 are assigned to the f field and are the ones FollowSettingsListener
 * handles in k. Modes 2 to 6 are assigned to e and handled in b.
 */
package ui;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import options.ListOptions;
import se.fenvefen.tws.store.R;

public class FollowSettingsFragment extends BaseSettingsFragment {

    @Override
    public final void Z(String rootKey) {
        a0(R.xml.preferences_follow_tags, rootKey);
        SwitchPreferenceCompat pref_sync_enabled = (SwitchPreferenceCompat) Y("following_enabled");
        Preference pref_manage = Y("following_manage");
        SwitchPreferenceCompat pref_only_wifi = (SwitchPreferenceCompat) Y("following_only_wifi");
        ListPreference pref_period = (ListPreference) Y("following_period");
        SwitchPreferenceCompat pref_display_tag = (SwitchPreferenceCompat) Y("following_display_tag");
        SwitchPreferenceCompat pref_display_in_saved_search = (SwitchPreferenceCompat) Y("following_display_in_saved_search");
        Preference pref_log = Y("following_view_log");

        // Every lookup result is null-checked, so a key absent from preferences_follow_tags is
        // skipped rather than dereferenced.
        if (pref_manage != null) {
            pref_manage.f = new FollowSettingsListener(this, 0);
        }
        if (pref_log != null) {
            pref_log.f = new FollowSettingsListener(this, 1);
        }
        if (pref_sync_enabled != null) {
            pref_sync_enabled.e = new FollowSettingsListener(this, 2);
            // The boolean argument differs per key: false for following_enabled and
            // following_only_wifi, true for the two display switches.
            u1.l_2.k(settings, "following_enabled", false, pref_sync_enabled);
        }
        if (pref_only_wifi != null) {
            pref_only_wifi.e = new FollowSettingsListener(this, 3);
            u1.l_2.k(settings, "following_only_wifi", false, pref_only_wifi);
        }
        if (pref_period != null) {
            pref_period.w(ListOptions.getEntries());
            pref_period.e = new FollowSettingsListener(this, 4);
            // The period is kept as a string. With nothing stored, "1" is used and parseInt yields
            // 1; a non-numeric stored string would throw NumberFormatException.
            pref_period.B(Integer.parseInt(settings.getPrefs().getString("following_period", String.valueOf(1))));
        }
        if (pref_display_tag != null) {
            pref_display_tag.e = new FollowSettingsListener(this, 5);
            u1.l_2.k(settings, "following_display_tag", true, pref_display_tag);
        }
        if (pref_display_in_saved_search != null) {
            pref_display_in_saved_search.e = new FollowSettingsListener(this, 6);
            u1.l_2.k(settings, "following_display_in_saved_search", true, pref_display_in_saved_search);
        }
    }
}
