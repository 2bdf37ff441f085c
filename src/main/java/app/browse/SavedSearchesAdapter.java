/*
 * Binds saved searches, held as Pool2 items, into cards and marks those whose tags match a stored
 * tag set as followed. The constructor splits each space-separated tag string into a list once, so
 * binding only compares lists; a null set turns the marker off. Each bind shows the name when it
 * is not empty, a title from the page and tag string, and either the new-count badge or a spinner
 * while loading, and it attaches a click handler tied to the holder.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.zaldetro.model.Pool2;
import app.callbacks.ClickHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import se.fenvefen.tws.store.R;

public final class SavedSearchesAdapter extends RecyclerView.Adapter {
    public final SavedPostsFragment fragment;
    public final List items;
    public final ArrayList tagSets;

    public SavedSearchesAdapter(LinkedList items, SavedPostsFragment fragment, ArrayList set) {
        this.items = items;
        this.fragment = fragment;
        // For example, "cat dog" becomes [cat, dog]; a double space would add an empty tag entry.
        tagSets = set == null ? null : new ArrayList(set.size());

        if (set != null) {
            for (Object tagString : set) {
                tagSets.add(Arrays.asList(((String) tagString).split(" ")));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SavedSearchViewHolder vHolder = (SavedSearchViewHolder) holder;
        // The binding position replaces the passed index.
        i = vHolder.getBindingAdapterPosition();

        TextView newCountView = vHolder.newBadge;

        Pool2 item = (Pool2) items.get(i);
        {
            String name = item.name;
            TextView nameTextView = vHolder.name;
            nameTextView.setText(name);
            nameTextView.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        }

        {
            TextView title = vHolder.title;
            title.setText(title.getContext().getString(
                    R.string.saved_item_title, item.page, item.getTagString()));
        }

        vHolder.card.setOnClickListener(new ClickHandler(10, this, vHolder));

        {
            int newCount = item.newCount;
            // A count of zero or less gives an empty badge; while loading, the badge is made
            // INVISIBLE and keeps its space, and the spinner shows in its place.
            newCountView.setText(newCount > 0 ? String.valueOf(newCount) : "");
            newCountView.setVisibility(item.loading ? View.INVISIBLE : View.VISIBLE);
        }

        vHolder.progress.setVisibility(item.loading ? View.VISIBLE : View.INVISIBLE);

        // Mark the search as followed when a stored tag set holds exactly the same tags
        if (tagSets != null) {
            boolean there = false;

            for (Object set : tagSets) {
                List collection = (List) set;
                // Containment in both directions compares the tags as sets, ignoring order and
                // duplicates: [cat, dog] matches [dog, cat] but not [cat].
                if (collection.containsAll(item.getTags()) && item.getTags().containsAll(collection)) {
                    there = true;
                    break;
                }
            }

            vHolder.following.setVisibility(there ? View.VISIBLE : View.GONE);
        } else {
            vHolder.following.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CardView cardView = (CardView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_saved_searches_item, viewGroup, false);

        return new SavedSearchViewHolder(cardView);
    }
}
