/*
 * Serves the follow-tags screen through two methods. k handles clicks: mode 0 opens a dialog for
 * editing the followed tag list, and any other mode opens LogActivity. b handles value changes:
 * mode 2 stores the sync flag and then either schedules FollowSync or cancels the background job,
 * while modes 3 to 6 only store the value under the preference's key. All reads and writes go
 * through the fragment's settings store.
 */
package ui;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.preference.Preference;

import app.playback.CompositeHolder;
import se.fenvefen.tws.LogActivity;
import se.fenvefen.tws.store.R;
import app.settings.AppPreferences;
import follow.FollowSync;

public final class FollowSettingsListener implements l4.l_2, l4.k {

    /**
     * Selects the branch in both k and b. FollowSettingsFragment gives 0 and 1 to click handlers
     * and 2 to 6 to change handlers.
     */
    public final int mode;
    public final FollowSettingsFragment fragment;

    public FollowSettingsListener(FollowSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean k(Preference pref) {
        switch (mode) {
            case 0: {
                final host.HostActivity ctx = fragment.P();
                final AppPreferences settings = fragment.settings;
                final dialogs.AlertDialogBuilder d = new dialogs.AlertDialogBuilder(ctx, 0).o(ctx.getString(R.string.following_edit_title));
                d.a.g = ctx.getString(R.string.following_edit_message);
                final View dialogView = ctx.getLayoutInflater().inflate(R.layout.dialog_follow_tags, null);
                d.setView(dialogView);

                EditText editText = dialogView.findViewById(R.id.editText);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                Button btnSave = dialogView.findViewById(R.id.btnSave);

                // The field starts with the stored following_tags text, or is empty when none is
                // stored.
                editText.setText(settings.getPrefs().getString("following_tags", ""));
                // The buttons are wired only after the dialog handle exists, since both lambdas
                // capture it to dismiss.
                app.ui.AlertDialogHandle dialog = d.g();
                btnCancel.setOnClickListener(v -> dialog.dismiss());
                // split drops trailing empty pieces, so two lines followed by two blank ones save
                // just two entries. An empty field still yields a one-element list holding the
                // empty string.
                btnSave.setOnClickListener(v -> {
                    // The field's lines are stored, trimmed, only when Save is pressed. Cancel
                    // drops any edits.
                    settings.saveFollowingTags(java.util.Arrays.asList(editText.getText().toString().split("\n")));
                    // Dismissal follows the save, so the dialog closes only after
                    // saveFollowingTags returns.
                    dialog.dismiss();
                });
            }
            break;
            default: {
                final Context ctx = fragment.Q();
                final Intent intent = new Intent(ctx, LogActivity.class);
                fragment.X(intent);
            }
            break;
        }
        return true;
    }

    @Override
    public boolean b(Preference pref, Object newVal) {
        switch (mode) {
            case 2: {
                final FollowSettingsFragment fsf = fragment;
                final AppPreferences settings = fsf.settings;
                String key = pref.l;
                settings.putPreference(newVal, key);
                //noinspection PointlessBooleanExpression
                if (true == ((boolean) newVal)) {
                    final host.HostActivity ctx = fsf.P();
                    final boolean onlyOnWifi = fsf.settings.getPrefs().getBoolean("following_only_wifi", false);
                    // The Wi-Fi flag and period are read fresh from settings, so enabling uses
                    // whatever those two preferences hold at this moment.
                    final int period = fsf.settings.getFollowingPeriodMinutes();
                    FollowSync.schedule(ctx, onlyOnWifi, period, true);
                } else {
                    final Context ctx = fsf.Q();
                    CompositeHolder.getLogInstance(ctx).logMessage("Job cancelled");
                    JobScheduler jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    // Disabling cancels by the fixed id 94174434 after writing a line through the
                    // shared log instance.
                    jobScheduler.cancel(94174434);
                }
            }
            return true;
            case 3: {
                final FollowSettingsFragment fsf = fragment;
                final AppPreferences settings = fsf.settings;
                String key = pref.l;
                // Changing the Wi-Fi flag or the period only stores it; no scheduling call is made
                // in this listener.
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 4: {
                final FollowSettingsFragment fsf = fragment;
                final AppPreferences settings = fsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            case 5: {
                final FollowSettingsFragment fsf = fragment;
                final AppPreferences settings = fsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
            default: {
                final FollowSettingsFragment fsf = fragment;
                final AppPreferences settings = fsf.settings;
                String key = pref.l;
                boolean result = settings.putPreference(newVal, key);
                return result;
            }
        }
    }
}
