package app.viewholder;

import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import se.fenvefen.tws.store.R;

public final class SubsamplingViewHolder extends PostViewHolder {

    public final SubsamplingScaleImageView imageView;

    public SubsamplingViewHolder(ViewGroup parent) {
        super(parent);
        imageView = parent.findViewById(R.id.imageView);
    }
}
