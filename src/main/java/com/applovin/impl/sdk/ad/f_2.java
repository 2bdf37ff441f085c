/*
 * Runs one of several actions for menu, preference, purchase and task callbacks, chosen by the
 * kind in a, with b and c holding the objects that action works on. Menu clicks rewrite the grid
 * filter and then refresh the filter menu. Preference changes either clear the stored values at
 * once or open a dialog, and that dialog's OK button writes the new values and sets the switch
 * afterwards. Preference clicks start a refresh thread or show the cache size, and the Supplier
 * and Continuation methods return null.
 */
package com.applovin.impl.sdk.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import java.util.function.Supplier;

import app.download.ImageDownloadTask;
import app.settings.AppPreferences;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.store.R;
import ui.GridRefreshTask;
import ui.GridSettingsFragment;
import ui.SettingsFragment;
import ui.StoragePreferencesFragment;
import ui.Toaster;

/**
 * One listener for several places; kind decides what b and c are:
 * 3 forwards a purchase's consume result to c (DonateActivity b);
 * 5 is the grid's filter menu (b MainActivity, c the menu): rating, type and order choices are
 * saved and applied to the loaded pages;
 * 19 is the proxy switch of the settings (b SettingsFragment, c the switch): switching on asks for
 * host, port, user and password, switching off forgets them;
 * 22 clears the seen posts (b GridSettingsFragment, c the preference);
 * 23 shows the size of the image cache (b StoragePreferencesFragment);
 * 24 is the PIN switch of the general settings (c the switch): switching on asks for the PIN,
 * switching off removes it; d(pin, saved) reports a new PIN to its switch (c);
 * 8 and 28 are Firestore / Firebase internals that have nothing to do here.
 */
public final class f_2 implements popup.MenuItemClickListener, l4.k, l4.l_2, payments.PurchaseCallback,
        Supplier<Object>, com.google.android.gms.tasks.Continuation {
    /**
     * Only b and k read the kind to choose a branch. The other callbacks cast b or c directly, so
     * pairing a kind with the wrong objects fails with a ClassCastException at the cast.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object target, Object extra) {
        this.a = kind;
        this.b = target;
        this.c = extra;
    }

    /**
     * Passes the result and token unchanged to c, which must itself be a PurchaseCallback.
     */
    @Override
    public void a(x6.f_2 result, String token) {
        ((payments.PurchaseCallback) this.c).a(result, token);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final MainActivity activity = (MainActivity) this.b;
        final AppPreferences settings = activity.settings;
        final int id = item.getItemId();
        // The rating is a bit set: 4 is safe, 2 is questionable and 1 is explicit. For example, 5
        // has safe and explicit on and questionable off; tapping the questionable item then saves
        // all three as on.
        final int rating = settings.getFilterRating();
        boolean safe = (rating & 4) != 0;
        boolean questionable = (rating & 2) != 0;
        boolean explicit = (rating & 1) != 0;
        if (id == R.id.filter_rating_s) {
            safe = !safe;
        } else if (id == R.id.filter_rating_q) {
            questionable = !questionable;
        } else if (id == R.id.filter_rating_e) {
            explicit = !explicit;
        } else if (id == R.id.filter_type_all) {
            settings.putPreference(0, "filter_type");
        } else if (id == R.id.filter_type_images) {
            settings.putPreference(1, "filter_type");
        } else if (id == R.id.filter_type_videos) {
            settings.putPreference(2, "filter_type");
        } else if (id == R.id.filter_type_gifs) {
            settings.putPreference(3, "filter_type");
        } else if (id == R.id.filter_order_by_newest) {
            settings.putPreference(0, "filter_order");
        } else if (id == R.id.filter_order_by_oldest) {
            settings.putPreference(1, "filter_order");
        } else if (id == R.id.filter_order_by_score) {
            settings.putPreference(2, "filter_order");
        } else if (id == R.id.filter_order_by_favs) {
            settings.putPreference(3, "filter_order");
        } else {
            // For an unknown item id, nothing is saved and the menu is not refreshed.
            return false;
        }
        settings.saveFilterRating(safe, questionable, explicit);
        activity.updateFilterMenu((core.MenuModel) this.c, true);
        return true;
    }

    @Override
    public boolean b(Preference preference, Object newValue) {
        // Both switches return false when turned on. The switch then stays off until a dialog
        // result sets it through z, in d for the PIN or in the OK handler for the proxy.
        if (this.a == 24) {
            final AppPreferences settings = new AppPreferences(preference.a);
            // A null or non-Boolean value counts as switching off.
            if (!Boolean.TRUE.equals(newValue)) {
                settings.resetPin();
                return true;
            }
            // Digits only, shown masked.
            final EditText pin = field(preference.a, R.string.pin_enter, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            new AlertDialog.Builder(preference.a)
                    .setTitle(preference.a.getString(R.string.pin_enter))
                    .setView(pin)
                    .setPositiveButton(android.R.string.ok, new app.callbacks.PostActionClickListener(pin, this, settings, 2))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return false;
        }
        final SettingsFragment fragment = (SettingsFragment) this.b;
        final SwitchPreferenceCompat proxy = (SwitchPreferenceCompat) this.c;
        final Context context = proxy.a;
        final AppPreferences settings = new AppPreferences(context);
        // Switching off drops all four proxy keys, clears the summary and returns true, so the
        // switch turns off at once.
        if (!Boolean.TRUE.equals(newValue)) {
            settings.getPrefsEditor().remove("proxy_host").remove("proxy_port")
                    .remove("proxy_username").remove("proxy_password").apply();
            proxy.v(null);
            return true;
        }
        final EditText host = field(context, R.string.pref_network_proxy_host, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        final EditText port = field(context, R.string.pref_network_proxy_port, InputType.TYPE_CLASS_NUMBER);
        final EditText user = field(context, R.string.pref_network_proxy_username, InputType.TYPE_CLASS_TEXT);
        final EditText password = field(context, R.string.pref_network_proxy_password, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Stacks the four fields vertically in the dialog.
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(host);
        layout.addView(port);
        layout.addView(user);
        layout.addView(password);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.pref_network_proxy))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int portNumber;
                    // The trimmed text must be a whole number. For example, " 8080 " gives 8080,
                    // while an empty or non-numeric entry is stored as -1.
                    try {
                        portNumber = Integer.parseInt(port.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        portNumber = -1;
                    }
                    // Host is trimmed, but user and password are kept exactly as typed.
                    settings.getPrefsEditor()
                            .putString("proxy_host", host.getText().toString().trim())
                            .putInt("proxy_port", portNumber)
                            .putString("proxy_username", user.getText().toString())
                            .putString("proxy_password", password.getText().toString())
                            .apply();
                    // The config is read back right after the write. A null result leaves the
                    // switch off and shows the invalid toast; a non-null result turns the switch
                    // on and puts host and port in the summary.
                    final auth.Credential saved = settings.getProxyConfig();
                    proxy.z(saved != null);
                    if (saved != null) {
                        proxy.v(context.getString(R.string.pref_network_proxy_summary_, saved.host, saved.port));
                    } else {
                        Toaster.get(context).show(context.getString(R.string.pref_network_proxy_invalid), true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return false;
    }

    /**
     * Builds a single-line field with a hint from a string resource and the given input type.
     */
    private static EditText field(Context context, int hint, int inputType) {
        final EditText editText = new EditText(context);
        editText.setHint(context.getString(hint));
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        return editText;
    }

    @Override
    public boolean k(Preference preference) {
        if (this.a == 22) {
            // The refresh runs on a new thread, off the click thread.
            new Thread(new GridRefreshTask((GridSettingsFragment) this.b, preference, 1)).start();
        } else {
            final StoragePreferencesFragment fragment = (StoragePreferencesFragment) this.b;
            final Context context = preference.a;
            // Integer division by 1,000,000 truncates, so 2,500,000 bytes shows as 2.
            final long megabytes = ImageDownloadTask.calculateSize(context.getCacheDir()) / 1000000L;
            Toaster.get(context).show(context.getString(R.string.pref_storage_cache_size, megabytes), false);
        }
        // Returns true for both kinds, so the click counts as handled.
        return true;
    }

    /**
     * Ignores the PIN and sets the switch in c to the saved flag.
     */
    public void d(int pin, boolean saved) {
        ((SwitchPreferenceCompat) this.c).z(saved);
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        return null;
    }
}
