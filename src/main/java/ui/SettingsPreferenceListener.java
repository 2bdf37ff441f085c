/*
 * Handles value changes and clicks for the main settings screen, with the action number given at
 * construction selecting the behaviour. b handles switch changes: ad switches write through
 * settingsPrefs, and the privacy switches write to userInfoPrefs and prompt for a restart. k
 * handles clicks: it switches to one of six pages, shows the export dialog, opens the import
 * picker, starts the WebView activity, or shows the consent form. Fields of the fragment are read
 * only when an event fires, so instances can be created before settingsPrefs and userInfoPrefs are
 * assigned.
 */
package ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bridge.BridgeHandler;
import host.HostActivity;
import ui.DialogBuilder;
import j.DialogParams;
import helpers.ConsentState;
import app.post.DialogToggleListener;
import navigation.Navigator;
import app.settings.AppPreferences;
import se.fenvefen.tws.WebViewActivity;
import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;
import dialogs.AlertDialogBuilder;
public final class SettingsPreferenceListener implements l4.l_2, l4.k {
    public final SettingsFragment fragment;
    public final int action;

    public SettingsPreferenceListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean b(@NonNull final Preference preference, Object newValue) {
        switch(action) {
            //app settings from here onwards
            case 9: // banner grid
                // Returns whatever putPreference returns; the three ad cases differ only in which
                // preference passes its own value.
                return this.fragment.settingsPrefs.putPreference(newValue, preference.l);
            case 10: // banner post
                return this.fragment.settingsPrefs.putPreference(newValue, preference.l);
            case 11: // interstitial
                return this.fragment.settingsPrefs.putPreference(newValue, preference.l);
            case 13: // crash reports (uses different prefs)
                AppPreferences prefs = this.fragment.userInfoPrefs;
                // apply saves asynchronously; the toast tells the user the change needs a restart.
                prefs.getPrefsEditor().putBoolean("privacy_crash_reports", (Boolean) newValue).apply();
                Toaster.from(fragment.requireContext()).show(fragment.getString(R.string.restart_app_for_changes), true);
                return true;
            default: // analytics (uses different prefs)
                prefs = this.fragment.userInfoPrefs;
                prefs.getPrefsEditor().putBoolean("privacy_analytics", (Boolean) newValue).apply();
                Toaster.from(fragment.requireContext()).show(fragment.getString(R.string.restart_app_for_changes), true);
                return true;
        }
    }

    @Override
    public boolean k(@NonNull Preference preference) {
        switch (action) {
            case 0:
                // The host is cast to SettingsActivity, so a different PreferenceHost would throw
                // ClassCastException here; the action number is the page index.
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(0);
                break;
            case 1:
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(1);
                break;
            case 2:
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(2);
                break;
            case 3:
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(3);
                break;
            case 4:
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(4);
                break;
            case 5:
                if (this.fragment.host != null)
                    ((SettingsActivity) this.fragment.host).showPreferencePage(5);
                break;

                //export and import from here onwards
            case 6: // export
                final Context context = this.fragment.requireContext();
                final BridgeHandler handler = new BridgeHandler(this.fragment);
                final AlertDialogBuilder builder = new AlertDialogBuilder(context, 0)
                        .setTitle(context.getString(R.string.pref_export_export_dialog_title));
                builder.params.message = context.getString(R.string.pref_export_export_dialog_message);
                // Both buttons share one BridgeHandler and are told apart only by the numbers 0
                // and 1 given to DialogToggleListener.
                final DialogBuilder dialogBuilder = builder
                        .setPositiveButton(R.string.encrypt, new DialogToggleListener(handler, 0))
                        .setNegativeButton(R.string.no, new DialogToggleListener(handler, 1));
                // neutral cancel button that only dismisses the dialog
                final DialogParams params = dialogBuilder.params;
                params.neutralButtonText = params.context.getText(android.R.string.cancel);
                params.neutralButtonListener = null;
                dialogBuilder.show();
                break;
            case 7: // import
                HostActivity activity;
                // Mirrors the permission check in startExport. Request code 35 must match
                // onActivityResult's import branch. Any MIME type is accepted because the file
                // suffix is checked only after picking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    this.fragment.startActivityForResult(intent, 35);

                } else {
                    activity = this.fragment.requireActivity();
                    int permissionCheck = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        this.fragment.startActivityForResult(intent, 35);
                    } else {
                        if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Navigator.showDialog(activity, activity.getString(R.string.permission_required), activity.getString(R.string.permission_required_storage));
                        }
                        // When the permission is missing, only the request is made; the picker is
                        // not opened on this path.
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                }
                break;

            case 8: // WebView
                Intent intent = new Intent(this.fragment.requireContext(), WebViewActivity.class);
                fragment.startActivity(intent);
                break;
            // Reached by action 12, the ads form; it shows the consent form for an existing user
            // from the current activity.
            default: //ads form
                activity = this.fragment.requireActivity();
                AtomicBoolean consented = ConsentState.consented;
                AppLovinSdk.getInstance(activity).getCmpService().showCmpForExistingUser(activity, new CmpCallback(12));
        }
        // Returns true for every action, including the default branch.
        return true;
    }
}
