/*
 * Shows a seen-post count in a preference summary in two hops. Mode 0 posts a mode 1 copy of
 * itself 10 ms later on a new Handler, and mode 1 formats the count into the summary text.
 */
package ui;

import android.os.Handler;

import androidx.preference.Preference;

import se.fenvefen.tws.store.R;

public final class ClearCountUpdater implements Runnable {

    public final GridSettingsFragment fragment;
    public final Preference preference;

    /**
     * Number placed into the summary. For example, 12 is passed as the single format argument of
     * pref_grid_darken_clear_count_summary.
     */
    public final int count;
    public final int mode;

    public ClearCountUpdater(GridSettingsFragment fragment, Preference preference, int count, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.preference = preference;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final GridSettingsFragment gsf = fragment;
                final int count = this.count;
                Preference preference = this.preference;
                // Defer the summary update by a short delay
                new Handler().postDelayed(new ClearCountUpdater(gsf, preference, count, 1), 10L);
            }
            break;
            default: {
                final GridSettingsFragment gsf = fragment;
                final int count = this.count;
                Preference preference = this.preference;
                Object[] args = new Object[] { count };
                String summ = gsf.o().getString(R.string.pref_grid_darken_clear_count_summary, args);
                preference.v(summ);
                break;
            }
        }
    }
}
