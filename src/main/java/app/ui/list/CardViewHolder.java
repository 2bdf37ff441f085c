/*
 * View holder for a card row. It keeps public references to the card, its colour list, and its
 * title, subtitle, description and footer views. The constructor only passes the row view to the
 * superclass, so every field stays null until binding code assigns it.
 */
package app.ui.list;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.p1_2;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends p1_2 {

    public MaterialCardView cardView;

    public ColorStateList cardColors;

    public View titleContainer;

    public TextView titleView;

    public TextView subtitleView;

    public View descriptionContainer;

    public TextView descriptionView;

    public View footerContainer;

    public TextView footerStartView;

    public TextView footerEndView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
