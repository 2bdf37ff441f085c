// Stand-in for AndroidX DropDownPreference: a list preference (chosen from the same dialog).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DropDownPreference extends ListPreference {
    public DropDownPreference(Context context) {
        this(context, null);
    }

    public DropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
