/*
 * Looks up and keeps the name, info, date and description text views and the click-target layout
 * of one set row, so binding code does not search the layout again.
 */
package app.browse;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class SetViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView infoView;
    public final TextView nameView;

    public SetViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.nameView = (TextView) constraintLayout.findViewById(R.id.txtName);
        this.infoView = (TextView) constraintLayout.findViewById(R.id.txtInfo);
        this.dateView = (TextView) constraintLayout.findViewById(R.id.txtDate);
        this.descriptionView = (TextView) constraintLayout.findViewById(R.id.txtDescription);
        // findViewById also matches the root itself if it carries this id.
        this.layout = (ConstraintLayout) constraintLayout.findViewById(R.id.constraintLayout);
    }
}
