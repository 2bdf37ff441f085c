/*
 * Sets SettingsFragment's encryptExport from kind and then starts an export: kind 0 sets it true,
 * any other kind false. holder.target must be a SettingsFragment, and the flag is always written
 * before startExport is called.
 */
package app.post;

import android.content.DialogInterface;

import app.bridge.BridgeHandler;
import ui.SettingsFragment;

public final class DialogToggleListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final BridgeHandler holder;

    public DialogToggleListener(BridgeHandler bridgeHandler, final int kind)
    {
        this.kind = kind;
        this.holder = bridgeHandler;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int c)
    {
        switch (kind) {
            case 0: ((SettingsFragment)holder.target).encryptExport = true;
                SettingsFragment.startExport((SettingsFragment)holder.target);
                break;
            default: ((SettingsFragment)holder.target).encryptExport = false;
                SettingsFragment.startExport((SettingsFragment)holder.target);
        }
    }
}
