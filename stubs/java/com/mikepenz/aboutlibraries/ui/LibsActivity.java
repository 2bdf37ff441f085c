// Stand-in for AboutLibraries' LibsActivity: lists the bundled libraries (from raw/aboutlibraries.json when present).
package com.mikepenz.aboutlibraries.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import base.BaseActivity;

public class LibsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ABOUT_LIBRARIES_TITLE");
        setTitle(title != null ? title : "Open source licenses");
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        int raw = getResources().getIdentifier("aboutlibraries", "raw", getPackageName());
        int shown = 0;
        if (raw != 0) {
            try (InputStream in = getResources().openRawResource(raw)) {
                JSONArray libraries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("libraries");
                for (int i = 0; i < libraries.length(); i++) {
                    JSONObject library = libraries.getJSONObject(i);
                    TextView row = new TextView(this);
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    row.setPadding(0, pad / 2, 0, pad / 2);
                    // Each row shows only the name (or uniqueId when no name is given) and the
                    // version, unlike AboutLibraries, whose list also shows authors, descriptions
                    // and licenses. Any error while reading or parsing the JSON is swallowed here,
                    // and whatever rows were already added stay.
                    row.setText(library.optString("name", library.optString("uniqueId")) + "\n" + library.optString("artifactVersion", ""));
                    list.addView(row);
                    shown++;
                }
            } catch (Exception ignored) {
            }
        }
        if (shown == 0) {
            // Without the JSON, the library names the app ships as define_* strings.
            try {
                for (java.lang.reflect.Field field : Class.forName(getPackageName() + ".R$string").getFields()) {
                    if (field.getName().startsWith("define_") && !field.getName().startsWith("define_license_")) {
                        TextView row = new TextView(this);
                        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        row.setPadding(0, pad / 2, 0, pad / 2);
                        row.setText(getString(field.getInt(null)));
                        list.addView(row);
                        shown++;
                    }
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (shown == 0) {
            TextView empty = new TextView(this);
            empty.setText("No library information available.");
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
