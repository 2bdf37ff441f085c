/*
 * Runnable steps for DownloadManagerActivity, chosen by mode. Mode 0 queries the downloads DAO,
 * appends the rows to the activity's list, and hands off to mode 1 through runOnUiThread, so the
 * query can run on a worker thread while the adapter update stays on the UI thread. Mode 1
 * refreshes the adapter and queues ActivityRunnable mode 16 one second later. Mode 2 shows whether
 * the dispatcher thread is alive and reposts itself every second. Any other mode runs the same DAO
 * helper with the opposite pair of flags and DaoQuery 13.
 */
package app.callbacks;

import android.widget.TextView;

import java.util.List;

import app.data.DaoQuery;
import app.tasks.ActivityRunnable;
import dispatch.DownloadDispatcher;
import se.fenvefen.tws.DownloadManagerActivity;
import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;
import se.fenvefen.tws.store.R;

public final class DownloadManagerTask implements Runnable {
    public final int mode;
    public final DownloadManagerActivity activity;

    public DownloadManagerTask(final DownloadManagerActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                // The rows are appended to whatever the list already holds, so running mode 0
                // twice without clearing the list duplicates the entries.
                activity.downloads.addAll((List)
                        a.a_2.A(
                                (storage.SeenDao) ((AppDownloadsDatabase) activity.downloadManager.target)
                                        .downloadDao().first, true, false,
                                new DaoQuery(12)));
                activity.downloads.size();
                activity.runOnUiThread(new DownloadManagerTask(activity, 1));
                break;
            }
            case 1: {
                activity.adapter.notifyDataSetChanged();
                activity.handler.postDelayed(new ActivityRunnable(activity, 16), 1000);
                break;
            }
            case 2: {
                // Update status
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    final TextView textView = (TextView) activity.binding.statusText;
                    // The dispatcher reads as running only while its thread reference exists and
                    // is alive. A finished thread still left in the field reads as not running.
                    final Thread thread = DownloadDispatcher.thread;
                    textView.setText(activity.getString(thread != null && thread.isAlive()
                            ? R.string.download_manager_status_running
                            : R.string.download_manager_status_not_running));
                    activity.handler.postDelayed(new DownloadManagerTask(activity, 2), 1000);
                }
                break;
            }
            default: {
                a.a_2.A(
                        (storage.SeenDao) ((AppDownloadsDatabase) activity.downloadManager.target)
                                .downloadDao().first, false, true,
                        new DaoQuery(13));
            }
        }
    }
}
