/*
 * Click handler for the download manager screen whose mode picks the action. Mode 0 asks for
 * confirmation before clearing all downloads and passes the answer to DialogClickListener mode 0.
 * Mode 1 starts the download dispatcher. Any other mode interrupts the dispatcher's thread and
 * shows a "stopped" toast.
 */
package app.callbacks;

import android.view.View;

import navigation.Navigator;
import dispatch.DownloadDispatcher;
import se.fenvefen.tws.DownloadManagerActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class DownloadManagerClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadManagerActivity activity;

    public DownloadManagerClickListener(final DownloadManagerActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final DownloadManagerActivity activity = this.activity;
        switch(mode) {
            case 0: {
                Navigator.showConfirm(
                        activity,
                        activity.getString(R.string.download_manager_clear_all_dialog_title),
                        activity.getString(R.string.download_manager_clear_all_dialog_message),
                        new DialogClickListener(activity, 0));
                return;
            }
            case 1: {
                DownloadDispatcher.start(activity);
                return;
            }
            default: {
                // The static thread field is copied into a local once, so the null check and the
                // interrupt act on the same reference even if the field changes in between.
                final Thread thread = DownloadDispatcher.thread;
                if (thread != null) {
                    thread.interrupt();
                }
                // The toast appears even when no thread existed, so it confirms the click rather
                // than a real stop.
                Toaster.get(activity).show(activity.getString(R.string.stopped), false);
                return;
            }
        }
    }
}
