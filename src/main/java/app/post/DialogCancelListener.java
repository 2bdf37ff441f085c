/*
 * Routes a dialog cancel to one of three actions picked by kind. Kind 0 forwards it as a click
 * with which 0 to a DialogClickListener, kind 1 flips a Config's switch preference by passing the
 * negation of N to z, and any other kind calls d(0, false) on target.
 */
package app.post;

import android.content.DialogInterface;

import androidx.preference.SwitchPreferenceCompat;

import com.applovin.impl.sdk.ad.f_2;

import app.callbacks.DialogClickListener;
import config.Config;

public final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    public final int kind;
    /**
     * Its runtime type must fit kind, because onCancel casts it without checking.
     */
    public final Object target;

    public DialogCancelListener(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        switch (kind) {
            case 0: ((DialogClickListener) target).onClick(dialogInterface, 0);
                return;
            case 1: ((SwitchPreferenceCompat) ((Config) target).preference).z(!((SwitchPreferenceCompat) ((Config) target).preference).N);
                return;
            default: ((f_2) target).d(0, false);
        }
    }
}
