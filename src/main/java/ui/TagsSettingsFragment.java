/*
 * Builds the general settings page from its XML, then attaches a listener to each preference and
 * shows its stored value. Most preferences get a BlacklistSettingsListener whose number tells
 * which setting it serves, while the PIN switch, the host entry and the age switch get their own
 * listeners. setHostConsent checks and stores a new host. It accepts only e926.net, or e621.net
 * once the age consent is stored, and then writes the value and shows it in the entry.
 */
package ui;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import binding.PreferenceBinder;
import se.fenvefen.tws.store.R;

/**
 * The general settings page: theme, language, quality, start screen, blacklist, launcher
 * disguise, PIN options, age consent and the site host.
 */
public class TagsSettingsFragment extends BaseSettingsFragment {

    @Override
    public final void Z(String rootKey) {
        a0(R.xml.preferences_general, rootKey);
        ListPreference theme = (ListPreference) Y("theme");
        ListPreference language = (ListPreference) Y("general_language");
        ListPreference postQuality = (ListPreference) Y("general_post_quality");
        ListPreference thumbQuality = (ListPreference) Y("general_thumb_quality");
        Preference blacklist = Y("general_blacklist");
        SwitchPreferenceCompat consentAbove18 = (SwitchPreferenceCompat) Y("consent_above_18");
        EditTextPreference host = (EditTextPreference) Y("general_change_host");

        // Any lookup can return null when the key is absent from the XML, so each binding is
        // guarded.
        if (theme != null) {
            theme.e = new BlacklistSettingsListener(this, 1);
            // theme is an int preference whose default is 2, the same default ThemeHelper uses
            // when it applies the theme.
            theme.B(settings.getPrefs().getInt("theme", 2));
        }
        if (language != null) {
            language.e = new BlacklistSettingsListener(this, 2);
        }
        if (postQuality != null) {
            postQuality.e = new BlacklistSettingsListener(this, 3);
            // The quality values are stored as strings and parsed here. A stored value that is not
            // a number makes parseInt throw NumberFormatException while the page is built. The
            // defaults are "1" for posts and "0" for thumbnails.
            postQuality.B(Integer.parseInt(settings.getPrefs().getString("general_post_quality", "1")));
        }
        if (thumbQuality != null) {
            thumbQuality.e = new BlacklistSettingsListener(this, 5);
            thumbQuality.B(Integer.parseInt(settings.getPrefs().getString("general_thumb_quality", "0")));
        }
        // The switch numbers carry on from 6 after the list preferences, and the number is what
        // each listener receives as its mode.
        bindSwitch("general_start_in_saved", false, 6);
        bindSwitch("general_blacklist_enabled", true, 7);
        bindSwitch("general_disguise", false, 8);
        bindSwitch("general_blacklist_pool_posts", false, 9);
        bindSwitch("consent_pin_unlock", false, 10);
        bindSwitch("consent_pin_app_link", false, 11);
        bindSwitch("consent_pin_auto_lock_instantly", false, 12);
        bindSwitch("consent_biometrics", true, 13);
        SwitchPreferenceCompat pin = (SwitchPreferenceCompat) Y("pin");
        if (pin != null) {
            pin.e = new com.applovin.impl.sdk.ad.f_2(24, this, pin);
            // The PIN switch shows isPinEnabled rather than a stored boolean key.
            pin.z(settings.isPinEnabled());
        }
        if (blacklist != null) {
            blacklist.f = new BlacklistSettingsListener(this, 0);
        }
        if (host != null) {
            host.e = new ConsentPreferenceListener(this, host, 1);
            // With no stored host the entry shows e926.net.
            String stored = settings.getPrefs().getString("general_change_host", "e926.net");
            host.setText(stored);
            host.v(stored);
        }
        if (consentAbove18 != null) {
            // The age switch's listener is given the host entry alongside the fragment, and that
            // entry may be null.
            consentAbove18.e = new ConsentPreferenceListener(this, host, 0);
            // This value is read through preferenceStore, the same store setHostConsent checks,
            // while the other bindings use settings.
            consentAbove18.z(preferenceStore.getPrefs().getBoolean("consent_above_18", false));
        }
    }

    /**
     * Shared binding for plain switches: it attaches a BlacklistSettingsListener with the given
     * mode and shows the stored boolean, falling back to defaultValue. A key absent from the XML
     * is skipped.
     */
    private void bindSwitch(String key, boolean defaultValue, int mode) {
        SwitchPreferenceCompat pref = (SwitchPreferenceCompat) Y(key);
        if (pref != null) {
            pref.e = new BlacklistSettingsListener(this, mode);
            PreferenceBinder.bindSwitch(settings, key, defaultValue, pref);
        }
    }

    /**
     * Stores host as the site host when it is one of the two sites the app knows. e621.net needs
     * the age consent. The host entry shows the stored value afterwards.
     */
    public final boolean setHostConsent(String host, EditTextPreference pref) {
        // The input is trimmed and lower-cased by English rules, so " E621.NET " becomes e621.net.
        // A null host becomes empty and is rejected.
        String value = host == null ? "" : host.trim().toLowerCase(java.util.Locale.ENGLISH);
        // Only these two exact hosts pass. e621.net also needs consent_above_18 to be true, so
        // with consent off it gets the same long toast as an unknown host.
        boolean allowed = value.equals("e926.net")
                || (value.equals("e621.net") && preferenceStore.getPrefs().getBoolean("consent_above_18", false));
        if (!allowed) {
            Toaster.forContext(Q()).show(Q().getString(R.string.pref_general_host_invalid), true);
            return false;
        }
        // Only the normalised value is saved, and apply writes it in the background. Returning
        // true tells the caller the change was accepted.
        settings.getPrefsEditor().putString("general_change_host", value).apply();
        if (pref != null) {
            pref.setText(value);
            pref.v(value);
        }
        return true;
    }
}
