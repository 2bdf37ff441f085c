/*
 * Looks up and keeps the views of one adapter_browse_sets_item row, which BrowseSetsAdapter
 * inflates and binds. The name, short name, info, date and description text views are cached once
 * here, so binding a row does not search the layout again.
 */
package app.browse;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class PoolViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView infoView;
    public final TextView nameView;
    public final TextView shortNameView;

    public PoolViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.nameView = (TextView) constraintLayout.findViewById(R.id.txtName);
        this.shortNameView = (TextView) constraintLayout.findViewById(R.id.txtShortName);
        this.infoView = (TextView) constraintLayout.findViewById(R.id.txtInfo);
        this.dateView = (TextView) constraintLayout.findViewById(R.id.txtDate);
        this.descriptionView = (TextView) constraintLayout.findViewById(R.id.txtDescription);
        // findViewById also checks the view it is called on. So layout may be the root passed in,
        // if it carries this id, or a child with that id. BrowseSetsAdapter uses it as the row's
        // click target.
        this.layout = (ConstraintLayout) constraintLayout.findViewById(R.id.constraintLayout);
    }
}
