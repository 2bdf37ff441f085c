// Stand-in for AndroidX PreferenceFragmentCompat: inflates an R.xml preference screen and shows its preferences as a scrolling list.
package l4;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.xmlpull.v1.XmlPullParser;


import androidx.preference.DropDownPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import fragments.HostFragment;

public abstract class r_2 extends HostFragment {
    public static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";

    public PreferenceGroup screen;
    public LinearLayout listView;
    public final PreferenceListAdapter adapter = new PreferenceListAdapter(this::rebuild);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rootKey = arguments == null ? null : arguments.getString(ARG_PREFERENCE_ROOT);
        // The saved state Bundle is not passed on, unlike AndroidX, which calls
        // onCreatePreferences(savedInstanceState, rootKey).
        Z(rootKey);
    }

    /** onCreatePreferences under its short name. */
    public void Z(String rootKey) {
        onCreatePreferences(rootKey);
    }

    public void onCreatePreferences(String rootKey) {
    }

    /** setPreferencesFromResource. */
    public void a0(int xmlRes, String rootKey) {
        setPreferencesFromResource(xmlRes, rootKey);
    }

    public void setPreferencesFromResource(int xmlRes, String rootKey) {
        PreferenceGroup root = inflate(xmlRes);
        if (rootKey != null) {
            Preference sub = root.findPreference(rootKey);
            if (!(sub instanceof PreferenceGroup)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            root = (PreferenceGroup) sub;
        }
        setPreferenceScreen(root);
    }

    public void addPreferencesFromResource(int xmlRes) {
        PreferenceGroup more = inflate(xmlRes);
        if (screen == null) {
            setPreferenceScreen(more);
            return;
        }
        for (Preference p : new java.util.ArrayList<>(more.children)) {
            attach(p);
            screen.addPreference(p);
        }
        rebuild();
    }

    public void setPreferenceScreen(PreferenceGroup root) {
        screen = root;
        attach(root);
        rebuild();
    }

    private void attach(Preference p) {
        p.fragment = this;
        p.onAttached();
        if (p instanceof PreferenceGroup) {
            for (Preference child : ((PreferenceGroup) p).children) {
                attach(child);
            }
        }
    }

    /** findPreference under its short name. */
    public Preference Y(CharSequence key) {
        return findPreference(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return screen == null ? null : (T) screen.findPreference(key);
    }

    private PreferenceGroup inflate(int xmlRes) {
        Context context = requireContext();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            java.util.ArrayList<PreferenceGroup> stack = new java.util.ArrayList<>();
            PreferenceGroup root = null;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    Preference p = create(parser.getName(), context, attrs);
                    if (stack.isEmpty()) {
                        if (!(p instanceof PreferenceGroup)) {
                            throw new IllegalStateException("Preference XML must start with a PreferenceScreen");
                        }
                        root = (PreferenceGroup) p;
                    } else {
                        PreferenceGroup parent = stack.get(stack.size() - 1);
                        if (parent != null) {
                            parent.addPreference(p);
                        }
                    }
                    stack.add(p instanceof PreferenceGroup ? (PreferenceGroup) p : null);
                } else if (type == XmlPullParser.END_TAG) {
                    stack.remove(stack.size() - 1);
                }
            }
            return root;
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate preferences from resource " + xmlRes, e);
        } finally {
            parser.close();
        }
    }

    /**
     * Maps tags by simple name to a few fixed classes. CheckBoxPreference and SwitchPreference
     * become SwitchPreferenceCompat, and any unknown tag becomes a plain Preference. AndroidX's
     * inflater instead instantiates the named class and fails when it cannot find it.
     */
    private static Preference create(String tag, Context context, AttributeSet attrs) {
        String name = tag.substring(tag.lastIndexOf('.') + 1);
        switch (name) {
            case "PreferenceScreen":
                return new PreferenceGroup(context, attrs);
            case "PreferenceCategory": {
                PreferenceGroup group = new PreferenceGroup(context, attrs);
                group.category = true;
                return group;
            }
            case "SwitchPreferenceCompat":
            case "SwitchPreference":
            case "CheckBoxPreference":
                return new SwitchPreferenceCompat(context, attrs);
            case "DropDownPreference":
                return new DropDownPreference(context, attrs);
            case "ListPreference":
                return new ListPreference(context, attrs);
            case "EditTextPreference":
                return new EditTextPreference(context, attrs);
            case "SeekBarPreference":
                return new SeekBarPreference(context, attrs);
            default:
                return new Preference(context, attrs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = requireContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setId(android.R.id.list);
        scroll.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rebuild();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        listView = null;
        super.onDestroyView();
    }

    /** Rebuilds the rows from the hierarchy. */
    public void rebuild() {
        if (listView == null || screen == null) {
            return;
        }
        listView.removeAllViews();
        addRows(screen);
    }

    private void addRows(PreferenceGroup group) {
        int shown = 0;
        for (Preference p : group.children) {
            if (!p.isVisible()) {
                continue;
            }
            // Children past mInitialExpandedChildrenCount are dropped here, whereas AndroidX hides
            // them behind an expand button row.
            if (shown++ >= group.mInitialExpandedChildrenCount) {
                break;
            }
            listView.addView(p.createView(listView), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (p instanceof PreferenceGroup && ((PreferenceGroup) p).category) {
                addRows((PreferenceGroup) p);
            }
        }
    }
}
