/*
 * Holds a generated download-row binding and passes its CardView root to RecyclerView as the item
 * view.
 */
package app.callbacks;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.DownloadItemBinding;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public final DownloadItemBinding binding;

    public DownloadViewHolder(DownloadItemBinding binding) {
        super((CardView) binding.root);

        this.binding = binding;
    }
}
