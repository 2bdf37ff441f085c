/*
 * Shows or hides a SubsamplingViewHolder's hint as the image scale changes, based on two flags on
 * the owning PostAdapter. Center changes are ignored.
 */
package app.browse;

import android.graphics.PointF;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.viewholder.SubsamplingViewHolder;

public final class ScaleStateListener implements SubsamplingScaleImageView.OnStateChangedListener {
    public final PostAdapter owner;
    public final SubsamplingViewHolder item;

    public ScaleStateListener(PostAdapter adapter, SubsamplingViewHolder postViewHolder) {
        owner = adapter;
        item = postViewHolder;
    }

    @Override
    public final void onCenterChanged(PointF pointF, int i) {}

    @Override
    public final void onScaleChanged(float scale, int i) {
        boolean isZoomEnabled = owner.zoomEnabled;
        final SubsamplingViewHolder subsamplingHolder = item;
        // The hint is hidden only when zoom is enabled and either the image is zoomed past its
        // minimum or the adapter does not want the hint at minimum scale. For example, with zoom
        // on, showHintAtMinScale true and scale equal to the minimum, the hint is shown. With zoom
        // off it is always shown.
        if ((isZoomEnabled && (scale > subsamplingHolder.imageView.getMinScale() || !owner.showHintAtMinScale))) {
            // INVISIBLE rather than GONE keeps the hint's space in the layout, so nothing shifts
            // while zooming.
            subsamplingHolder.hintView.setVisibility(View.INVISIBLE);
        } else {
            subsamplingHolder.hintView.setVisibility(View.VISIBLE);
        }
    }
}
