/*
 * A post view holder for GIF posts that also looks up gifView inside the same parent the base
 * class binds.
 */
package app.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import se.fenvefen.tws.store.R;

public final class GifViewHolder extends PostViewHolder {

    public final ImageView gifView;

    public GifViewHolder(ViewGroup parent) {
        super(parent);
        gifView = parent.findViewById(R.id.gifView);
    }
}
