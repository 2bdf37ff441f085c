/*
 * Stores search preference changes in the AppPreferences of SearchPreferencesFragment. For kind 0
 * it also clears the platform's saved recent-search suggestions when the switch is turned off,
 * before storing the new value.
 */
package ui;

import android.provider.SearchRecentSuggestions;

import androidx.preference.Preference;

public final class SearchHistoryListener implements l4.k {
    public final int kind;
    public final SearchPreferencesFragment fragment;

    public SearchHistoryListener(SearchPreferencesFragment searchPreferencesFragment, int kind) {
        this.kind = kind;
        this.fragment = searchPreferencesFragment;
    }

    @Override
    public final boolean b(Preference preference, Object newValue) {
        // Kinds 1 to 6 and default all make the same putPreference call with the new value and the
        // key l, and return its result.
        switch (this.kind) {
            case 0:
                // Turning the switch off clears the saved search suggestions
                if ((newValue instanceof Boolean) && !((Boolean) newValue).booleanValue()) {
                    // The authority string and mode 3 given to SearchRecentSuggestions have to
                    // match those of the suggestions provider, as the platform class requires.
                    new SearchRecentSuggestions(this.fragment.k(), "se.fenvefen.tws.store.RecentSearchesProvider", 3).clearHistory();
                }
                // The value is stored whether or not history was cleared, including for a
                // non-Boolean newValue.
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 1:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 2:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 3:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 4:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 5:
                return this.fragment.settings.putPreference(newValue, preference.l);
            case 6:
                return this.fragment.settings.putPreference(newValue, preference.l);
            default:
                return this.fragment.settings.putPreference(newValue, preference.l);
        }
    }
}
