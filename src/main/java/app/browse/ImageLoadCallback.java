/*
 * Receives the outcome of loading a drawable into a SubsamplingViewHolder's preview. Method a
 * handles a delivered drawable and method b handles a load exception. Both return true for a
 * holder that has been rebound to another position and change nothing in that case. Otherwise they
 * update the error, preview and loading views and return false.
 */
package app.browse;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.viewholder.SubsamplingViewHolder;

public final class ImageLoadCallback implements v7.e_2 {
    /**
     * Read only in a. When true, a delivered drawable hides the preview and all loading indicators
     * instead of showing the preview.
     */
    public final boolean hideOnError;
    public final SubsamplingViewHolder item;
    public final int position;
    public final base.BaseActivity callback;

    public ImageLoadCallback(PostAdapter adapter, SubsamplingViewHolder postViewHolder, int i, base.BaseActivity activity, boolean z) {
        item = postViewHolder;
        position = i;
        callback = activity;
        hideOnError = z;
    }

    @Override
    public final boolean a(Object obj) {
        Drawable drawable = (Drawable) obj;
        final SubsamplingViewHolder subsamplingHolder = item;
        if (subsamplingHolder.getBindingAdapterPosition() != position) {
            // A stale holder is reported with true and left untouched.
            return true;
        }
        PostAdapter.showError(subsamplingHolder, false, null, callback);
        if (hideOnError) {
            subsamplingHolder.previewImage.setVisibility(View.GONE);
            subsamplingHolder.loadingText.setVisibility(View.GONE);
            subsamplingHolder.previewImage.setImageDrawable(null);
            subsamplingHolder.progressBar.setVisibility(View.GONE);
            return false;
        }
        // In this branch the spinner and loading text are left as they are; only the preview image
        // becomes visible.
        subsamplingHolder.previewImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final boolean b(f7.w_2 loadException) {
        final SubsamplingViewHolder subsamplingHolder = item;
        if (subsamplingHolder.getBindingAdapterPosition() != position) {
            return true;
        }
        // A null exception skips the error view but still hides the spinner and loading text.
        if (loadException != null) {
            PostAdapter.showError(subsamplingHolder, true, loadException.getMessage(), callback);
        }
        subsamplingHolder.progressBar.setVisibility(View.GONE);
        subsamplingHolder.loadingText.setVisibility(View.GONE);
        return false;
    }
}
