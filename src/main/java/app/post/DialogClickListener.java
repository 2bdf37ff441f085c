/*
 * Handles a dialog button according to kind. Kind 0 calls config.deliverResult(-1, null, null,
 * null); any other kind negates the switch preference's N value through z. The pressed button
 * index is not used.
 */
package app.post;

import android.content.DialogInterface;

import androidx.preference.SwitchPreferenceCompat;

import config.Config;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Config config;

    public DialogClickListener(Config config0, final int kind)
    {
        this.kind = kind;
        this.config = config0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int c)
    {
        switch (kind) {
            case 0: config.deliverResult(-1, null, null, null);
                return;
            default: ((SwitchPreferenceCompat) config.preference).z(!((SwitchPreferenceCompat) config.preference).N);
        }
    }
}
