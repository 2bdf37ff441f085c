/*
 * View holder with no fields that only wraps the given root view.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.p1_2;

public final class LoaderViewHolder extends p1_2 {
    public LoaderViewHolder(View view) {
        super(view);
    }
}
