/*
 * Builds the grid settings screen and keeps a seen-post count in one preference's summary. Z
 * attaches a GridSettingsListener to each switch and seek bar and gives it the stored value, while
 * the clear entry starts a background GridRefreshTask. That task calls refreshClearCount, which
 * queries the count and hands it to ClearCountUpdater on the UI thread.
 */
package ui;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.data.ResultMapper;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;
import app.tasks.DatabaseHolder;

public class GridSettingsFragment extends BaseSettingsFragment {

    @Override
    public final void Z(String rootKey) {
        a0(R.xml.preferences_grid, rootKey);
        SwitchPreferenceCompat pref_stats = (SwitchPreferenceCompat) Y("grid_stats");
        SwitchPreferenceCompat pref_info = (SwitchPreferenceCompat) Y("grid_info");
        SwitchPreferenceCompat pref_new = (SwitchPreferenceCompat) Y("grid_new_label");
        SwitchPreferenceCompat pref_seen = (SwitchPreferenceCompat) Y("grid_darken_seen");
        SwitchPreferenceCompat pref_hide = (SwitchPreferenceCompat) Y("grid_hide_seen");
        SwitchPreferenceCompat pref_clrs = (SwitchPreferenceCompat) Y("grid_colours");
        SwitchPreferenceCompat pref_refr = (SwitchPreferenceCompat) Y("grid_refresh");
        SwitchPreferenceCompat pref_gifs = (SwitchPreferenceCompat) Y("grid_gifs");
        SwitchPreferenceCompat pref_navi = (SwitchPreferenceCompat) Y("grid_navigate");
        SeekBarPreference pref_grid_w = (SeekBarPreference) Y("grid_width");
        SeekBarPreference pref_grid_h = (SeekBarPreference) Y("grid_height");
        SeekBarPreference pref_count = (SeekBarPreference) Y("search_posts_count");
        Preference pref_clr_seen = Y("grid_darken_clear");

        // Mode numbers do not follow the order of the lookups (grid_info gets 9 while
        // grid_hide_seen gets 1), but GridSettingsListener performs the same write for every mode.
        if (pref_stats != null) {
            pref_stats.e = new GridSettingsListener(this, 0);
            u1.l_2.k(settings, "grid_stats", true, pref_stats);
        }
        if (pref_info != null) {
            pref_info.e = new GridSettingsListener(this, 9);
            u1.l_2.k(settings, "grid_info", true, pref_info);
        }
        if (pref_new != null) {
            pref_new.e = new GridSettingsListener(this, 10);
            u1.l_2.k(settings, "grid_new_label", true, pref_new);
        }
        if (pref_seen != null) {
            pref_seen.e = new GridSettingsListener(this, 11);
            u1.l_2.k(settings, "grid_darken_seen", true, pref_seen);
        }
        if (pref_hide != null) {
            pref_hide.e = new GridSettingsListener(this, 1);
            u1.l_2.k(settings, "grid_hide_seen", false, pref_hide);
        }
        if (pref_clr_seen != null) {
            pref_clr_seen.f = new com.applovin.impl.sdk.ad.f_2(22, this, pref_clr_seen);
            // The count query runs on a new Thread, not on the thread building the screen; results
            // come back through runOnUiThread.
            new Thread(new GridRefreshTask(this, pref_clr_seen, 0)).start();
        }
        if (pref_clrs != null) {
            pref_clrs.e = new GridSettingsListener(this, 2);
            u1.l_2.k(settings, "grid_colours", true, pref_clrs);
        }
        if (pref_refr != null) {
            pref_refr.e = new GridSettingsListener(this, 3);
            u1.l_2.k(settings, "grid_refresh", false, pref_refr);
        }
        if (pref_gifs != null) {
            pref_gifs.e = new GridSettingsListener(this, 4);
            u1.l_2.k(settings, "grid_gifs", false, pref_gifs);
        }
        // Only height and post count get a reset listener. Width has none, and its stored value
        // defaults to 3.
        if (pref_grid_w != null) {
            pref_grid_w.W = false;
            pref_grid_w.e = new GridSettingsListener(this, 5);
            pref_grid_w.z(settings.getPrefs().getInt("grid_width", 3), true);
        }
        if (pref_grid_h != null) {
            pref_grid_h.W = false;
            pref_grid_h.e = new GridSettingsListener(this, 6);
            // 110 here equals the value SeekBarValueListener mode 0 writes back, and 75 below
            // equals mode 1's, so a reset returns to the same default read when nothing is stored.
            pref_grid_h.z(settings.getPrefs().getInt("grid_height", 110), true);
            pref_grid_h.f = new SeekBarValueListener(this, pref_grid_h, 0);
        }
        if (pref_count != null) {
            pref_count.W = false;
            pref_count.e = new GridSettingsListener(this, 7);
            pref_count.z(settings.getPrefs().getInt("search_posts_count", 75), true);
            pref_count.f = new SeekBarValueListener(this, pref_count, 1);
        }
        if (pref_navi != null) {
            pref_navi.e = new GridSettingsListener(this, 8);
            // Unlike the other switches, grid_navigate's state comes from isGridNavigate rather
            // than a direct key read.
            pref_navi.z(settings.isGridNavigate());
        }
    }

    /**
     * Runs on whatever thread calls it, here the worker started through GridRefreshTask, and
     * blocks there on the count query.
     */
    public final void refreshClearCount(Preference clr_seen) {
        // Count the seen posts off the main thread, then show the count on the UI thread
        try {
            // The result of a.a_2.A with flags true and false and ResultMapper(5) is cast to
            // Integer and unboxed; if it is 7, ClearCountUpdater receives 7.
            int result = (Integer) a.a_2.A((storage.SeenDao) ((AppSeenDatabase) DatabaseHolder
                    .get(Q())
                    .database)
                    .seenDao()
                    .database,
                    true, false, new ResultMapper(5));
            // Mode 0 makes the updater wait a further 10 ms on the UI thread before the summary
            // text is set.
            P().runOnUiThread(new ClearCountUpdater(this, clr_seen, result, 0));
        } catch (IllegalStateException e) {
            // The fragment was detached before the count finished, so there is nothing to show.
        }
    }
}
