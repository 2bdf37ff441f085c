/*
 * Holds the views of one grid cell inflated from adapter_grid_item, looked up once so
 * PostGridAdapter can rebind them on every reuse without searching the tree again. The preview
 * image gets its height factor when the holder is built, so a new factor only reaches newly
 * created holders.
 */
package app.browse;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.PressableHigherImageView;
import se.fenvefen.tws.views.PressableImageView;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public final PressableHigherImageView imagePreview;
    public final PressableImageView infoButton;
    public final TextView infoText;
    public final ImageView newLabel;
    public final ImageView selectedIcon;
    public final ImageView videoIcon;
    public final ImageView gifIcon;
    public final FrameLayout flagFrame;
    public final FrameLayout overlayFrame;

    /**
     * height is PostGridAdapter.gridHeight, the grid_height preference divided by 100; the default
     * of 110 gives 1.1.
     */
    public GridViewHolder(CardView view, double height) {
        super(view);
        this.imagePreview = view.findViewById(R.id.imgPreview);
        imagePreview.setHeight(height);
        this.infoButton = view.findViewById(R.id.imgInfoBtn);
        this.infoText = view.findViewById(R.id.txtInfo);
        this.newLabel = view.findViewById(R.id.imgNewLabel);
        this.selectedIcon = view.findViewById(R.id.imgSelected);
        this.videoIcon = view.findViewById(R.id.imgVideo);
        this.gifIcon = view.findViewById(R.id.imgGif);
        this.flagFrame = view.findViewById(R.id.fLFlag);
        this.overlayFrame = view.findViewById(R.id.fLOverlay);
    }
}
