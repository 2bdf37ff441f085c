// Stand-in for AndroidX Preference.OnPreferenceClickListener under its long method name.
package l4;

import androidx.preference.Preference;

public interface PreferenceClickListener {
    boolean onPreferenceClick(Preference preference);
}
