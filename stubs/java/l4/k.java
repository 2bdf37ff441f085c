// Stand-in for AndroidX Preference.OnPreferenceChangeListener: may accept or veto a new value.
package l4;

import androidx.preference.Preference;

public interface k {
    boolean b(Preference preference, Object newValue);
}
