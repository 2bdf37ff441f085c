// Stand-in for AndroidX EditTextPreference: a text preference edited in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    public String text;

    public EditTextPreference(Context context) {
        this(context, null);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttached() {
        String fallback = defaultValue == null ? null : defaultValue.toString();
        text = has() ? getSharedPreferences().getString(l, fallback) : fallback;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        persist(text);
        notifyChanged();
    }

    @Override
    protected void onClick() {
        EditText input = new EditText(a);
        input.setSingleLine(true);
        input.setText(text);
        new AlertDialog.Builder(a)
                .setTitle(dialogTitle != null ? dialogTitle : title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = input.getText().toString();
                    if (a(value)) {
                        setText(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
