// Stand-in for Glide's RequestManager: starts image requests for a context and clears a view's request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import imagemanager.RequestLifecycle;
import imagemanager.RequestTreeNode;

public class RequestManager {
    public final c_2 glide;
    public final Context context;
    public v7.f_2 requestOptions;

    /**
     * The lifecycle and tree node are ignored, so requests are never paused or cancelled with the
     * owning screen, unlike Glide.
     */
    public RequestManager(c_2 glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        u(glide.defaultOptions);
    }

    public n_2 as(Class resourceClass) {
        return new n_2(glide, this, resourceClass, context);
    }

    /** asBitmap(). */
    public n_2 l() {
        return as(Bitmap.class);
    }

    public n_2 asDrawable() {
        return as(Drawable.class);
    }

    public n_2 p(GradientDrawable drawable) {
        return asDrawable().L(drawable);
    }

    public n_2 load(Object model) {
        return asDrawable().M(model);
    }

    public n_2 load(String url) {
        return asDrawable().N(url);
    }

    public n_2<Drawable> q(Object model) {
        return load(model);
    }

    public n_2<Drawable> r(String url) {
        return load(url);
    }

    /** Sets the default options of this manager's requests. */
    public void u(v7.f_2 options) {
        v7.f_2 copy = new v7.f_2();
        copy.a(options);
        this.requestOptions = copy;
    }

    /** Clears the target's request and image. */
    public void n(o_2 target) {
        if (target != null && target.view != null) {
            n_2.clear(target.view);
        }
    }
}
