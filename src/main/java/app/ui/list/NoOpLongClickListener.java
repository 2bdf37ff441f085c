/*
 * Long-click listener that returns false, so no long click is reported as consumed.
 */
package app.ui.list;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return false;
    }
}
