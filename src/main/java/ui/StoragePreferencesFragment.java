/*
 * Builds the storage settings screen from R.xml.preferences_storage and connects each preference
 * found by key to the shared AppPreferences in settings. Switches get a PreferenceActionListener
 * through e plus PreferenceBinder.bindSwitch. The custom folder gets one through f, which opens
 * the folder picker, and the file name mask gets a FileNameDialogListener. The cache slider is set
 * from its stored int. The listeners read settings from this fragment each time an event fires.
 */
package ui;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import binding.PreferenceBinder;
import se.fenvefen.tws.store.R;

public class StoragePreferencesFragment extends BaseSettingsFragment {
    @Override
    public final void Z(String rootKey) {
        a0(R.xml.preferences_storage, rootKey);
        SwitchPreferenceCompat customFolderEnabled = (SwitchPreferenceCompat) Y("storage_custom_folder_enabled");
        Preference customFolder = Y("storage_custom_folder");
        Preference fileNameMask = Y("storage_file_name_mask");
        SwitchPreferenceCompat overwrite = (SwitchPreferenceCompat) Y("storage_overwrite");
        SwitchPreferenceCompat hide = (SwitchPreferenceCompat) Y("storage_hide");
        SwitchPreferenceCompat maxCache = (SwitchPreferenceCompat) Y("storage_max_cache");
        SeekBarPreference maxCacheSlider = (SeekBarPreference) Y("storage_max_cache_slider");
        if (customFolderEnabled != null) {
            customFolderEnabled.e = new PreferenceActionListener(this, 0);
            PreferenceBinder.bindSwitch(this.settings, "storage_custom_folder_enabled", false, customFolderEnabled);
        }
        if (customFolder != null) {
            // Kind 1 is given through f, so it reaches PreferenceActionListener.k and opens the
            // folder picker, not b.
            customFolder.f = new PreferenceActionListener(this, 1);
        }
        if (fileNameMask != null) {
            fileNameMask.f = new FileNameDialogListener(this, fileNameMask);
            // The summary shows the stored mask, or the same "%artist%-%id%" default that
            // FileNameDialogListener puts in its text field.
            fileNameMask.v(this.settings.getPrefs().getString("storage_file_name_mask", "%artist%-%id%"));
        }
        if (overwrite != null) {
            overwrite.e = new PreferenceActionListener(this, 2);
            PreferenceBinder.bindSwitch(this.settings, "storage_overwrite", true, overwrite);
        }
        if (hide != null) {
            hide.e = new PreferenceActionListener(this, 3);
            PreferenceBinder.bindSwitch(this.settings, "storage_hide", false, hide);
        }
        if (maxCache != null) {
            maxCache.e = new PreferenceActionListener(this, 4);
            PreferenceBinder.bindSwitch(this.settings, "storage_max_cache", true, maxCache);
        }
        if (maxCacheSlider != null) {
            maxCacheSlider.W = false;
            // Kind 5 has no case of its own in PreferenceActionListener.b; it falls to default,
            // which stores the value the same way.
            maxCacheSlider.e = new PreferenceActionListener(this, 5);
            maxCacheSlider.f = new com.applovin.impl.sdk.ad.f_2(23, this, maxCacheSlider);
            // 500 is used when no int has been stored under the slider key.
            maxCacheSlider.z(this.settings.getPrefs().getInt("storage_max_cache_slider", 500), true);
        }
    }
}
