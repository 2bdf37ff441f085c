/*
 * Answers a dialog button on the followed-posts screen by the type chosen at construction,
 * ignoring the button index. Types 0 and 1 start a FollowingPostLoader of type 2 or 3 on a new
 * worker thread, and any other type opens SettingsActivity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.settings.SettingsActivity;

public final class FollowingDialogClickListener implements DialogInterface.OnClickListener {
    public final FollowingPostActivity activity;
    public final int type;

    public FollowingDialogClickListener(FollowingPostActivity followingPostActivity, int i) {
        this.type = i;
        this.activity = followingPostActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                new Thread(new FollowingPostLoader(activity, 2)).start();
                return;
            case 1:
                new Thread(new FollowingPostLoader(activity, 3)).start();
                return;
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
        }
    }
}
