/*
 * Runs on a worker thread to keep the seen-post summary current. Mode 0 only recounts. Any other
 * mode first calls a.a_2.A on the seen DAO's database with the flags false and true and a
 * ResultMapper(6), then recounts.
 */
package ui;

import androidx.preference.Preference;

import app.data.ResultMapper;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import app.tasks.DatabaseHolder;

public final class GridRefreshTask implements Runnable {

    public final int mode;
    public final Preference preference;
    public final GridSettingsFragment fragment;

    public GridRefreshTask(GridSettingsFragment fragment, Preference preference, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final GridSettingsFragment gsf = fragment;
                gsf.refreshClearCount(preference);
            }
            break;
            default: {
                final GridSettingsFragment gsf = fragment;
                // Clear the seen posts, then refresh the count shown in the summary
                a.a_2.A((storage.SeenDao) ((AppSeenDatabase) DatabaseHolder
                        .get(gsf.Q())
                        .database)
                        .seenDao()
                        .database,
                        false, true, new ResultMapper(6));
                // The recount follows that call directly on this same thread, so the count is
                // taken after it returns.
                gsf.refreshClearCount(preference);
                break;
            }
        }
    }
}
