// Stand-in for AndroidX SeekBarPreference: an integer preference set with a seek bar.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference {
    public int value;
    public int min;
    public int max = 100;
    /** Updates continuously while dragging. */
    public boolean W = true;
    private SeekBar bar;
    private TextView valueView;

    public SeekBarPreference(Context context) {
        this(context, null);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            min = attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
            max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
        }
    }

    @Override
    public void onAttached() {
        int fallback = min;
        if (defaultValue != null) {
            try {
                fallback = Integer.parseInt(defaultValue.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        value = has() ? getSharedPreferences().getInt(l, fallback) : fallback;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        z(newValue, true);
    }

    /** setValue(value, notifyChanged). */
    public void z(int newValue, boolean notify) {
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value || !has()) {
            value = newValue;
            persist(newValue);
            if (notify) {
                notifyChanged();
            }
        }
    }

    /**
     * Takes min as given and always notifies; AndroidX caps it at max and notifies only when it
     * changes.
     */
    public void setMin(int min) {
        this.min = min;
        notifyChanged();
    }

    /**
     * Takes max as given and always notifies; AndroidX raises it to at least min and notifies only
     * on change.
     */
    public void setMax(int max) {
        this.max = max;
        notifyChanged();
    }

    @Override
    protected View belowSummary() {
        LinearLayout line = new LinearLayout(a);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        bar = new SeekBar(a);
        valueView = new TextView(a);
        line.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        line.addView(valueView);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                int candidate = progress + min;
                valueView.setText(String.valueOf(candidate));
                // W starts true here, so each drag step commits; AndroidX's updatesContinuously
                // defaults to false and commits only on release.
                if (W) {
                    commit(candidate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                commit(seekBar.getProgress() + min);
            }
        });
        return line;
    }

    private void commit(int candidate) {
        if (candidate == value) {
            return;
        }
        if (a(Integer.valueOf(candidate))) {
            z(candidate, false);
        }
        bindView();
    }

    @Override
    public void bindView() {
        super.bindView();
        if (bar != null) {
            bar.setMax(max - min);
            bar.setProgress(value - min);
            bar.setEnabled(enabled);
            valueView.setText(String.valueOf(value));
        }
    }
}
