/*
 * Shows the result of a user profile fetch as a notice on MainActivity, through showDmailStatus as
 * called by UserFetchTask. With new dmail it builds a notice with duration argument 10000 and a
 * read action handled by MainClickListener mode 1. Otherwise, a 4000 notice saying there is no new
 * dmail is built only when showEmptyNotice is set. Any notice built is recolored, passed the
 * bottom navigation view, and shown.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.zaldetro.model.UserProfile;
import app.listeners.ProfileListener;
import notices.NoticeLayout;
import notices.Notice;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.store.R;

public final class NewDmailSnackbar implements ProfileListener {
    public final MainActivity activity;
    public final boolean showEmptyNotice;

    public NewDmailSnackbar(final MainActivity activity, final boolean showEmptyNotice) {
        this.activity = activity;
        this.showEmptyNotice = showEmptyNotice;
    }

    @Override
    public final void showDmailStatus(final UserProfile userProfile) {
        // The fetch finishes asynchronously, so it may report after the screen has closed; in that
        // case nothing is shown.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            Notice snackbar = null;
            // A null profile, which UserFetchTask delivers when the fetch fails, is treated the
            // same as having no new dmail.
            if(userProfile != null && userProfile.hasNewDmail) {
                final View coordinator = activity.coordinatorLayout;
                snackbar = Notice.i(coordinator, coordinator.getResources().getText(R.string.main_new_dmail), 10000);
                snackbar.j(snackbar.h.getText(R.string.main_new_dmail_read), new MainClickListener(activity, 1));
            } else if(showEmptyNotice) {
                final View coordinator = activity.coordinatorLayout;
                snackbar = Notice.i(coordinator, coordinator.getResources().getText(R.string.main_dmail_no_new), 4000);
            }
            // snackbar stays null when there is no new dmail and showEmptyNotice is false, so
            // nothing is styled or shown.
            if(snackbar != null) {
                final NoticeLayout snackbarView = snackbar.i;
                snackbarView.setBackgroundTintList(
                        ColorStateList.valueOf(activity.getResources().getColor(R.color.colorTextImportant, activity.getTheme())));
                // The cast assumes the notice view's first child is a SnackbarContentLayout. Both
                // the message and the action text get colorText over the colorTextImportant
                // background tint.
                SnackbarContentLayout contentLayout = (SnackbarContentLayout)snackbarView.getChildAt(0);
                contentLayout.getMessageView().setTextColor(activity.getResources()
                        .getColor(R.color.colorText, activity.getTheme()));
                contentLayout.getActionView().setTextColor(activity.getResources()
                        .getColor(R.color.colorText, activity.getTheme()));
                snackbar.f(activity.bottomNav);
                snackbar.k();
            }
        }
    }
}
