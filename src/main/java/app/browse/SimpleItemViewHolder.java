/*
 * Looks up and keeps the name, info and description text views and the click-target layout of one
 * list row. Unlike the other holders, it has no date or short-name view.
 */
package app.browse;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class SimpleItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView descriptionView;
    public final TextView infoView;
    public final TextView nameView;

    public SimpleItemViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.nameView = (TextView) constraintLayout.findViewById(R.id.txtName);
        this.infoView = (TextView) constraintLayout.findViewById(R.id.txtInfo);
        this.descriptionView = (TextView) constraintLayout.findViewById(R.id.txtDescription);
        this.layout = (ConstraintLayout) constraintLayout.findViewById(R.id.constraintLayout);
    }
}
