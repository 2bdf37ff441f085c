/*
 * Reacts to load events from a SubsamplingScaleImageView for one post row. The events it handles
 * are readiness, full-image load, and errors in the image, preview or tiles. Each event that
 * changes the UI first checks that the holder is still bound to the position it was created for.
 * This keeps a late callback from altering a holder that now shows a different post. Preview and
 * tile errors are only logged.
 */
package app.browse;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.viewholder.SubsamplingViewHolder;

public final class ImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final base.BaseActivity callback;
    public final SubsamplingViewHolder item;
    /**
     * The adapter position this load was started for; it is compared with the holder's binding
     * position on each UI-changing event.
     */
    public final int position;

    public ImageEventListener(int i, PostAdapter postAdapter, SubsamplingViewHolder subsamplingViewHolder, base.BaseActivity activity) {
        this.item = subsamplingViewHolder;
        this.position = i;
        this.callback = activity;
    }

    @Override
    public final void onImageLoadError(Exception exc) {
        if (exc != null) {
            exc.printStackTrace();
        }
        final SubsamplingViewHolder subsamplingHolder = item;
        // A mismatch means the holder was recycled while loading. In that case no UI is touched.
        if (subsamplingHolder.getBindingAdapterPosition() != position) {
            return;
        }
        // The error view is shown only when an exception is supplied. The spinner and loading text
        // are hidden either way.
        if (exc != null) {
            PostAdapter.showError(subsamplingHolder, true, exc.getMessage(), callback);
        }
        subsamplingHolder.progressBar.setVisibility(View.GONE);
        subsamplingHolder.loadingText.setVisibility(View.GONE);
    }

    @Override
    public final void onImageLoaded() {
        // Runs with the same position check the other callbacks use.
        final SubsamplingViewHolder subsamplingHolder = item;
        if (subsamplingHolder.getBindingAdapterPosition() != position) {
            return;
        }
        // Once the full image has loaded, the preview is hidden and its drawable is released, so
        // the low-resolution placeholder no longer sits behind the image.
        subsamplingHolder.previewImage.setVisibility(View.GONE);
        subsamplingHolder.previewImage.setImageDrawable(null);
    }

    @Override
    public final void onPreviewLoadError(Exception exc) {
        if (exc != null) {
            exc.printStackTrace();
        }
    }

    @Override
    public final void onPreviewReleased() {}

    @Override
    public final void onReady() {
        final SubsamplingViewHolder subsamplingHolder = item;
        if (subsamplingHolder.getBindingAdapterPosition() != position) {
            return;
        }
        // Readiness clears any earlier error shown on this holder before hiding the loading
        // indicators.
        PostAdapter.showError(subsamplingHolder, false, null, callback);
        subsamplingHolder.loadingText.setVisibility(View.GONE);
        subsamplingHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onTileLoadError(Exception exc) {
        if (exc != null) {
            exc.printStackTrace();
        }
    }
}
