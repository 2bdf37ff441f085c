// Stand-in for AndroidX PreferenceGroup (screens and categories): an ordered list of child preferences.
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();
    public int mInitialExpandedChildrenCount = Integer.MAX_VALUE;
    /** A category shows a header row; a screen shows none. */
    public boolean category;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends even a preference already present and returns nothing; AndroidX returns a boolean
     * and does not add it twice.
     */
    public void addPreference(Preference preference) {
        children.add(preference);
        preference.parent = this;
        preference.fragment = fragment;
    }

    public int getPreferenceCount() {
        return children.size();
    }

    /**
     * A null key gives null, where AndroidX throws, and the group's own key is never matched,
     * unlike AndroidX.
     */
    public Preference findPreference(CharSequence key) {
        if (key == null) {
            return null;
        }
        for (Preference p : children) {
            if (key.toString().equals(p.l)) {
                return p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public View createView(ViewGroup parent) {
        if (!category) {
            return super.createView(parent);
        }
        float density = a.getResources().getDisplayMetrics().density;
        TextView header = new TextView(a);
        header.setId(android.R.id.title);
        header.setText(title);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (16 * density);
        header.setPadding(pad, (int) (16 * density), pad, (int) (4 * density));
        header.setVisibility(title == null ? View.GONE : View.VISIBLE);
        view = header;
        return header;
    }

    @Override
    public void bindView() {
        if (category) {
            if (view != null) {
                ((TextView) view).setText(title);
            }
            return;
        }
        super.bindView();
    }
}
