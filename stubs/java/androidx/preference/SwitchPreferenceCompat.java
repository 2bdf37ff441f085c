// Stand-in for AndroidX SwitchPreferenceCompat: an on/off preference with a switch.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    /** Checked. */
    public boolean N;
    public CharSequence summaryOn;
    public CharSequence summaryOff;
    private Switch toggle;

    public SwitchPreferenceCompat(Context context) {
        this(context, null);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            summaryOn = text(attrs, "summaryOn");
            summaryOff = text(attrs, "summaryOff");
        }
    }

    @Override
    public void onAttached() {
        boolean fallback = defaultValue != null && Boolean.parseBoolean(defaultValue.toString());
        N = has() ? getSharedPreferences().getBoolean(l, fallback) : fallback;
    }

    public boolean isChecked() {
        return N;
    }

    public void setChecked(boolean checked) {
        // Always persists and notifies, even when the value is unchanged; the library's
        // TwoStatePreference acts only on a real change or the first set, and also tells dependent
        // preferences.
        N = checked;
        persist(checked);
        notifyChanged();
    }

    /** setChecked. */
    public void z(boolean checked) {
        setChecked(checked);
    }

    @Override
    protected void onClick() {
        boolean newValue = !N;
        if (a(Boolean.valueOf(newValue))) {
            setChecked(newValue);
        }
    }

    @Override
    protected View widget() {
        toggle = new Switch(a);
        toggle.setClickable(false);
        toggle.setFocusable(false);
        return toggle;
    }

    @Override
    protected CharSequence shownSummary() {
        if (N && summaryOn != null) {
            return summaryOn;
        }
        if (!N && summaryOff != null) {
            return summaryOff;
        }
        return summary;
    }

    @Override
    public void bindView() {
        super.bindView();
        if (toggle != null) {
            toggle.setChecked(N);
            toggle.setEnabled(enabled);
        }
    }
}
