/*
 * Glide RequestManager subclass whose builders are ImageRequestBuilder instances and whose options
 * handed to u are ImageOptions. The as override creates the builder directly, and asDrawable goes
 * through it. The other overrides call the superclass and cast its result to ImageRequestBuilder,
 * so a builder of any other type would throw ClassCastException there.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.n_2;
import com.bumptech.glide.RequestManager;

import imagemanager.RequestLifecycle;
import imagemanager.RequestTreeNode;
import v7.f_2;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, RequestLifecycle requestLifecycle, RequestTreeNode requestTreeNode, Context context) {
        super(glide, requestLifecycle, requestTreeNode, context);
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 as(Class cls) {
        // Builds each builder with this manager's glide instance and context, which is what lets
        // the cast in asDrawable succeed.
        return new ImageRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 asDrawable() {
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 p(GradientDrawable gradientDrawable) {
        return (ImageRequestBuilder) super.p(gradientDrawable);
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 load(Object obj) {
        return (ImageRequestBuilder) super.load(obj);
    }

    @Override // com.bumptech.glide.RequestManager
    public final n_2 load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override // com.bumptech.glide.RequestManager
    public final void u(f_2 requestOptions) {
        // Options that are already ImageOptions pass on unchanged. Any other options are merged
        // into a fresh ImageOptions first, so this override hands the superclass an ImageOptions
        // in both branches.
        if (requestOptions instanceof ImageOptions) {
            super.u(requestOptions);
        } else {
            super.u(new ImageOptions().merge(requestOptions));
        }
    }
}
