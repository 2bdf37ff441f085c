/*
 * Saves any changed value for PostPreferencesFragment. Whatever the mode, b writes the new value
 * under the key held by the preference and reports the store's answer. The mode field picks one of
 * 25 numbered cases or the default, and each of them performs the identical write, so behaviour
 * does not depend on which mode a preference was given.
 */
package ui;

import androidx.preference.Preference;

import app.settings.AppPreferences;

public final class GenericPreferenceListener implements l4.k {

    /**
     * Chosen by the fragment when it builds the listener. Values 0 to 24 have their own case;
     * anything else, negative numbers included, goes to default with the same effect.
     */
    public final int mode;
    /**
     * Supplies the settings store; the listener keeps no other state besides mode.
     */
    public final PostPreferencesFragment fragment;

    /**
     * Stores both arguments without validation, so a null fragment only fails later, when b reads
     * its settings.
     */
    public GenericPreferenceListener(PostPreferencesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean b(Preference pref, Object newVal) {
        switch (mode) {
            case 0: {
                // Each case reads fragment.settings afresh, so if the fragment's public settings
                // field is replaced, the next change uses the new object.
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                // The key is read from the preference at call time, so one listener instance
                // writes to whichever key the passed preference carries, not to a key fixed at
                // construction.
                String key = pref.l;
                // Example: a switch keyed "k" turned on leads to putPreference(true, "k"), and
                // that call's true or false becomes the result.
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            // Cases 1 to 24 repeat case 0 line for line; editing one of them alters only that
            // mode.
            case 1: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 2: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 3: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 4: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 5: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 6: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 7: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 8: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 9: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 10: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 11: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 12: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 13: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 14: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 15: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 16: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 17: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 18: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 19: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 20: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 21: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 22: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 23: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 24: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            // Reached by any mode outside 0 to 24; it still writes and returns exactly as the
            // numbered cases do.
            default: {
                final PostPreferencesFragment ppf = fragment;
                final AppPreferences settings = ppf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
        }
    }
}
