/*
 * Click listener whose onClick ignores every click and has no effect.
 */
package app.ui.list;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
