/*
 * A post view holder for zoomable images. It adds a SubsamplingScaleImageView and a zoom hint
 * view, looked up in the same parent after the base constructor binds the shared post views.
 */
package app.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import se.fenvefen.tws.store.R;

public final class SubsamplingViewHolder extends PostViewHolder {

    public final SubsamplingScaleImageView imageView;

    public final SubsamplingScaleImageView subsampledView;

    public final View hintView;

    public SubsamplingViewHolder(ViewGroup parent) {
        super(parent);
        imageView = parent.findViewById(R.id.imageView);
        // The same instance as imageView, not a second view, so both names point to one widget.
        subsampledView = imageView;
        hintView = parent.findViewById(R.id.imgZoomHint);
    }
}
