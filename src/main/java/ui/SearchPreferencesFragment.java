/*
 * Builds the search settings page from its XML. For each key it then gives the switch a
 * SearchHistoryListener that carries the key's index, and shows the stored value.
 */
package ui;

import androidx.preference.SwitchPreferenceCompat;

import binding.PreferenceBinder;
import se.fenvefen.tws.store.R;

/**
 * The searching settings page. Kind 0 of SearchHistoryListener also clears the search history
 * when history is switched off.
 */
public class SearchPreferencesFragment extends BaseSettingsFragment {
    public static final String[] KEYS = {"search_history", "search_suggestions", "search_last_on_start",
            "search_saved_new_window", "search_in_new_task", "search_newest_first", "search_include_flash",
            "grid_fav_order"};
    /**
     * DEFAULTS is matched to KEYS by position, so both arrays must keep the same length and order.
     * The listener's index i refers to this same position.
     */
    public static final boolean[] DEFAULTS = {true, true, true, true, true, false, false, true};

    @Override
    public final void Z(String rootKey) {
        a0(R.xml.preferences_search, rootKey);
        for (int i = 0; i < KEYS.length; i++) {
            SwitchPreferenceCompat pref = (SwitchPreferenceCompat) Y(KEYS[i]);
            // A key missing from the XML is skipped instead of failing.
            if (pref != null) {
                pref.e = new SearchHistoryListener(this, i);
                PreferenceBinder.bindSwitch(this.settings, KEYS[i], DEFAULTS[i], pref);
            }
        }
    }
}
