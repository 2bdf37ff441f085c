/*
 * Runs one of three LogActivity jobs, chosen by mode. Modes 0 and 1 call
 * SeenPostRepository.execute on the DAO reached through the activity's log database, and then post
 * follow-up work to the UI thread with runOnUiThread. The default mode only empties the activity's
 * logs list and notifies the adapter, and mode 0 schedules exactly that job on the UI thread.
 */
package app.callbacks;

import java.util.List;

import app.dispatch.DispatchTask;
import app.data.DaoQuery;
import repository.SeenPostRepository;
import se.fenvefen.tws.LogActivity;
import se.fenvefen.tws.data.db.logs.AppLogDatabase;
import storage.SeenDao;

public final class LogActionRunnable implements Runnable {
    public final int mode;
    public final LogActivity activity;

    public LogActionRunnable(LogActivity logActivity, int i) {
        this.mode = i;
        this.activity = logActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        LogActivity logActivity = this.activity;
        switch (i) {
            case 0:
                // The result of this call is discarded. Only after it returns is a mode 2 runnable
                // posted, so the list is emptied and the adapter refreshed on the UI thread after
                // the repository work is done.
                DaoQuery limit = new DaoQuery(20);
                SeenPostRepository.execute((SeenDao) ((AppLogDatabase) logActivity.databaseRef.database).logDao().getDatabase(), false, true, limit);
                logActivity.runOnUiThread(new LogActionRunnable(logActivity, 2));
                return;
            case 1:
                // Mode 1 loads entries with limit 19 and posts the list to the UI thread; other
                // modes empty the list and refresh the adapter.
                logActivity.logs = (List) SeenPostRepository.execute((SeenDao) ((AppLogDatabase) logActivity.databaseRef.database).logDao().getDatabase(), true, false, new DaoQuery(19));
                // The list just stored in logs is the same object handed to the DispatchTask on
                // the UI thread.
                logActivity.runOnUiThread(new DispatchTask(20, logActivity, logActivity.logs));
                return;
            default:
                logActivity.logs.clear();
                logActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
