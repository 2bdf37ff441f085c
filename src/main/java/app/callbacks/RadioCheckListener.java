/*
 * Marks the edit-post screen as changed whenever a radio group's selection changes, whichever
 * button was checked.
 */
package app.callbacks;

import android.widget.RadioGroup;

import se.fenvefen.tws.EditPostActivity;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final EditPostActivity activity;

    public RadioCheckListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.changed = true;
    }
}
