/*
 * Keeps the views of one saved-search card, including the card itself for click handling, so
 * SavedSearchesAdapter can set the name, title, new-count badge, progress spinner and followed
 * marker on each bind.
 */
package app.browse;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class SavedSearchViewHolder extends RecyclerView.ViewHolder {
	public final CardView card;
	public final TextView title, newBadge, name;
	public final ImageView following;
	public final ProgressBar progress;

	public SavedSearchViewHolder(CardView cardView) {
		super(cardView);

		card = cardView;
		name = cardView.findViewById(R.id.txtName);
		title = cardView.findViewById(R.id.txtTitle);
		newBadge = cardView.findViewById(R.id.txtNew);
		progress = cardView.findViewById(R.id.progress);
		following = cardView.findViewById(R.id.imgFollowing);
	}
}
