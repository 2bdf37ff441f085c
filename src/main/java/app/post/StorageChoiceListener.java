/*
 * Records the user's storage choice and then continues through the callback. Both kinds clear
 * first_time_saving; kind 0 enables storage_custom_folder_enabled and any other kind disables it.
 */
package app.post;

import android.content.DialogInterface;

import dialogs.PurchaseCallback;
import app.settings.AppPreferences;

public final class StorageChoiceListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final AppPreferences settings;

    public final PurchaseCallback callback;

    public StorageChoiceListener(AppPreferences settings0, PurchaseCallback purchaseCallback, final int kind)
    {
        this.kind = kind;
        this.settings = settings0;
        this.callback = purchaseCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int c)
    {
        switch (kind) {
            // Each write takes the editor from getPrefsEditor and applies on its own.
            case 0: settings.getPrefsEditor().putBoolean("first_time_saving", false).apply();
                settings.getPrefsEditor().putBoolean("storage_custom_folder_enabled", true).apply();
                // proceed runs only after both preference writes have been applied.
                callback.proceed();
                break;
            default: settings.getPrefsEditor().putBoolean("first_time_saving", false).apply();
                settings.getPrefsEditor().putBoolean("storage_custom_folder_enabled", false).apply();
                callback.proceed();
        }
    }
}
