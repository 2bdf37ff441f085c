/*
 * Handles changes and clicks for preferences on TagsSettingsFragment, with mode picking the branch
 * each instance takes. In b, mode 1 turns the chosen string into a theme number and shows the
 * restart_app_for_changes string through Toaster. Mode 8 stores the flag and swaps which of two
 * app components is enabled. Every other mode stores the new value under the preference's key and
 * returns whatever the store reports. Its k ignores mode and opens BlacklistActivity. All state
 * lives in the fragment's settings store; the listener holds only the mode and the fragment.
 */
package ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.preference.Preference;

import se.fenvefen.tws.settings.BlacklistActivity;
import se.fenvefen.tws.store.R;
import app.settings.AppPreferences;

public final class BlacklistSettingsListener implements l4.k, l4.l_2 {

    /**
     * Branch selector for b, fixed at construction. It is not checked, so a value without its own
     * case, such as 4 or 13, lands in the default branch.
     */
    public final int mode;
    /**
     * Fragment whose settings store and context are used by every branch.
     */
    public final TagsSettingsFragment fragment;

    public BlacklistSettingsListener(TagsSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean b(Preference pref, Object newVal) {
        switch (mode) {
            case 1: {
                // The theme is written through setTheme rather than putPreference, so the
                // preference's own key is not used in this branch.
                final TagsSettingsFragment tsf = fragment;
                // newVal must be a decimal string: for example "2" becomes setTheme(2).
                // Non-numeric text makes parseInt throw NumberFormatException before anything is
                // stored.
                tsf.settings.setTheme(Integer.parseInt((String)newVal));
                final String msg = tsf.Q().getString(R.string.restart_app_for_changes);
                Toaster.forContext(tsf.Q()).show(msg, true);
            }
            return true;
            case 2: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                // The key comes from the preference at call time, so one mode can serve any
                // preference. A false result from putPreference becomes the return value of b.
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 3: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 5: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 6: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 7: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 8: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                // The result of putPreference is not consulted here; this branch answers true even
                // if the write reports false.
                settings.putPreference(newVal, key);
                // Switch the launcher entry between the regular alias and the calculator disguise
                //noinspection PointlessBooleanExpression
                if (true == ((boolean) newVal)) {
                    final Context ctx = tsf.k();
                    // DONT_KILL_APP asks the system to apply the component change without stopping
                    // the running process, so the settings screen stays open.
                    ctx.getPackageManager().setComponentEnabledSetting(
                            new ComponentName("se.fenvefen.tws.store", "se.fenvefen.tws.REGULAR"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    // Turning the flag on disables REGULAR and enables CALC; the else branch
                    // reverses exactly these two states.
                    ctx.getPackageManager().setComponentEnabledSetting(
                            new ComponentName("se.fenvefen.tws.store", "se.fenvefen.tws.CALC"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toaster.forContext(tsf.k()).show(tsf.k().getString(R.string.disguise_message_disguised), false);
                } else {
                    final Context ctx = tsf.k();
                    ctx.getPackageManager().setComponentEnabledSetting(
                            new ComponentName("se.fenvefen.tws.store", "se.fenvefen.tws.REGULAR"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    ctx.getPackageManager().setComponentEnabledSetting(
                            new ComponentName("se.fenvefen.tws.store", "se.fenvefen.tws.CALC"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    Toaster.forContext(tsf.k()).show(tsf.k().getString(R.string.disguise_message_regular), false);
                }
            }
            return true;
            case 9: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 10: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 11: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 12: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            // Modes 2, 3, 5, 6, 7 and 9 to 12 run this same store-and-return step. Any other
            // value, 4 included, reaches it here.
            default: {
                final TagsSettingsFragment tsf = fragment;
                final AppPreferences settings = tsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
        }
    }

    @Override
    public boolean k(Preference pref) {
        final Intent intent = new Intent(fragment.h(), BlacklistActivity.class);
        fragment.X(intent);
        return true;
    }
}
