/*
 * View holder for an item row. It holds icon, title, header, summary, details and version views,
 * plus description, notes and terms buttons. The constructor only passes the row view up, so every
 * field is null until assigned.
 */
package app.ui.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p1_2;

public final class ItemViewHolder extends p1_2 {

    public ImageView iconView;

    public TextView titleView;

    public View headerView;

    public Button descriptionButton;

    public Button notesButton;

    public Button termsButton;

    public TextView summaryView;

    public View detailsView;

    public TextView versionView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
