/*
 * Keeps a label in step with a seek bar by formatting the ss_slider_text string with the current
 * progress on every change, whether the user or code made it; touch start and stop do nothing.
 */
package app.post;

import android.widget.SeekBar;
import android.widget.TextView;

import base.BaseActivity;
import se.fenvefen.tws.store.R;

public final class SliderTextListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final BaseActivity context;

    public SliderTextListener(TextView label, BaseActivity context) {
        this.label = label;
        this.context = context;
    }

    @Override
    public final void onProgressChanged(SeekBar b, int p, boolean fromUser) {
        String labelText = context.getString(R.string.ss_slider_text, p);
        label.setText(labelText);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar b) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar b) {
    }
}
