// Stand-in for AndroidX ListPreference: one value picked from a list in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    /** Entries (shown). */
    public CharSequence[] T;
    /** Entry values (stored). */
    public CharSequence[] U;
    /** Value. */
    public String V;

    public ListPreference(Context context) {
        this(context, null);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            T = textArray(attrs, "entries");
            U = textArray(attrs, "entryValues");
        }
    }

    @Override
    public void onAttached() {
        String fallback = defaultValue == null ? null : defaultValue.toString();
        V = has() ? getSharedPreferences().getString(l, fallback) : fallback;
    }

    public CharSequence[] getEntries() {
        return T;
    }

    public void setEntries(CharSequence[] entries) {
        T = entries;
        notifyChanged();
    }

    /** setEntries. */
    public void w(CharSequence[] entries) {
        setEntries(entries);
    }

    public CharSequence[] getEntryValues() {
        return U;
    }

    public void setEntryValues(CharSequence[] values) {
        U = values;
        notifyChanged();
    }

    public String getValue() {
        return V;
    }

    public void setValue(String value) {
        V = value;
        persist(value);
        notifyChanged();
    }

    /** setValue. */
    public void A(String value) {
        setValue(value);
    }

    public int findIndexOfValue(String value) {
        if (value != null && U != null) {
            for (int i = U.length - 1; i >= 0; i--) {
                if (U[i] != null && U[i].toString().equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setValueIndex(int index) {
        if (U != null && index >= 0 && index < U.length) {
            setValue(U[index].toString());
        }
    }

    /** setValueIndex. */
    public void B(int index) {
        setValueIndex(index);
    }

    public CharSequence getEntry() {
        int index = findIndexOfValue(V);
        return index >= 0 && T != null && index < T.length ? T[index] : null;
    }

    @Override
    protected CharSequence shownSummary() {
        CharSequence entry = getEntry();
        if (summary != null) {
            String s = summary.toString();
            return s.contains("%s") ? String.format(s, entry == null ? "" : entry) : summary;
        }
        return entry;
    }

    @Override
    protected void onClick() {
        if (T == null) {
            return;
        }
        new AlertDialog.Builder(a)
                .setTitle(dialogTitle != null ? dialogTitle : title)
                .setSingleChoiceItems(T, findIndexOfValue(V), (dialog, which) -> {
                    dialog.dismiss();
                    if (U != null && which >= 0 && which < U.length) {
                        String chosen = U[which].toString();
                        if (a(chosen)) {
                            setValue(chosen);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
