// Stand-in for AndroidX Preference.OnPreferenceClickListener: told of a click on a preference.
package l4;

import androidx.preference.Preference;

public interface l_2 {
    boolean k(Preference preference);
}
