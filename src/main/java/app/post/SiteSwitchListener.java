/*
 * Dialog button handler that, through Navigator.openUrl from the given activity, opens the e621
 * site when built with true and the e926 site otherwise; which button was pressed is ignored.
 */
package app.post;

import android.content.DialogInterface;

import base.BaseActivity;
import navigation.Navigator;

public final class SiteSwitchListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final boolean boolFlag;

    public SiteSwitchListener(BaseActivity activity, boolean boolFlag) {
        this.activity = activity;
        this.boolFlag = boolFlag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Navigator.openUrl(activity, this.boolFlag ? "https://e621.net" : "https://e926.net");
    }
}
