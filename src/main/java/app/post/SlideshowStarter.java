/*
 * Starts a slideshow from the slideshow settings dialog. On a click it stores the slider value and
 * three checkbox states in preferences under ss_dur, ss_ful, ss_bac and ss_rep. It then builds a
 * SlideshowConfig from the same controls, starts it on the PostActivity held by the adapter and
 * shows a confirmation toast.
 */
package app.post;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.adapter.ObjectAdapter;
import app.zaldetro.model.SlideshowConfig;
import app.settings.AppPreferences;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class SlideshowStarter implements DialogInterface.OnClickListener {
    public final AppPreferences session;
    public final SeekBar durationSlider;
    public final CheckBox fullCheck;
    public final CheckBox backCheck;
    public final CheckBox repeatCheck;
    public final ObjectAdapter holder;

    public SlideshowStarter(AppPreferences session, SeekBar durationSlider, CheckBox fullCheck,
                     CheckBox backCheck, CheckBox repeatCheck, ObjectAdapter holder) {
        this.session = session;
        this.durationSlider = durationSlider;
        this.fullCheck = fullCheck;
        this.backCheck = backCheck;
        this.repeatCheck = repeatCheck;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int d = this.durationSlider.getProgress();
        boolean full = this.fullCheck.isChecked();
        boolean back = this.backCheck.isChecked();
        boolean repeat = this.repeatCheck.isChecked();
        android.content.SharedPreferences.Editor editor = this.session.getPrefsEditor();
        editor.putInt("ss_dur", d);
        editor.putBoolean("ss_ful", full);
        editor.putBoolean("ss_bac", back);
        editor.putBoolean("ss_rep", repeat);
        // apply writes in the background, so starting the slideshow does not wait for the
        // preferences to be saved.
        editor.apply();
        d = this.durationSlider.getProgress();
        full = this.fullCheck.isChecked();
        back = this.backCheck.isChecked();
        repeat = this.repeatCheck.isChecked();
        // holder.wrapped must be a PostActivity; any other type throws ClassCastException here.
        PostActivity activity = (PostActivity) this.holder.wrapped;
        // The duration is clamped to 1..15, so 0 becomes 1 and 20 becomes 15. Only the config is
        // clamped; the stored preference keeps the raw slider value.
        int duration = (d <= 0 ? 1 : Math.min(d, 15));
        activity.startSlideshow(new SlideshowConfig(duration, full, back, repeat));
        Toaster t = Toaster.make(activity);
        t.show(activity.getString(R.string.ss_toast_started), true);
    }
}
