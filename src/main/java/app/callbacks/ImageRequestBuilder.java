/*
 * Glide request builder subclass whose overrides each cast the superclass result to
 * ImageRequestBuilder, so a chain of request and option calls stays on this type. Several entry
 * points share one path: a goes to F_2, clone and e_3 both go to H_2, and M and N both load
 * through O. B, h and m mirror ImageOptions, going through z, through w with the key m7.n_2.g, and
 * through the inherited flag m.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public final class ImageRequestBuilder extends com.bumptech.glide.n_2 {

    public ImageRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.RequestManager requestManager, Class resourceClass, Context context) {
        // Passes the Glide instance, request manager, resource class and context to the superclass
        // unchanged.
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final v7.a_2 B(m7.e_2 value) {
        // Hands value to z with true as the second argument.
        return (ImageRequestBuilder)z(value, true);
    }

    @Override
    public final v7.a_2 D() {
        return (ImageRequestBuilder)super.D();
    }

    @Override
    public final com.bumptech.glide.n_2 E(v7.e_2 value) {
        return (ImageRequestBuilder)super.E(value);
    }

    @Override
    public final com.bumptech.glide.n_2 F_2(v7.a_2 options) {
        return (ImageRequestBuilder)super.F_2(options);
    }

    @Override
    public final com.bumptech.glide.n_2 H_2() {
        return (ImageRequestBuilder)super.H_2();
    }

    @Override
    public final com.bumptech.glide.n_2 K(v7.e_2 value) {
        return (ImageRequestBuilder)super.K(value);
    }

    @Override
    public final com.bumptech.glide.n_2 L(GradientDrawable drawable) {
        return (ImageRequestBuilder)super.L(drawable);
    }

    @Override
    public final com.bumptech.glide.n_2 M(Object value) {
        // Any model object goes through O, the same path N uses for a String.
        return (ImageRequestBuilder)O(value);
    }

    @Override
    public final com.bumptech.glide.n_2 N(String value) {
        return (ImageRequestBuilder)O(value);
    }

    @Override
    public final com.bumptech.glide.n_2 P(o7.b_2 value) {
        return (ImageRequestBuilder)super.P(value);
    }

    @Override
    public final v7.a_2 a(v7.a_2 options) {
        // The option-merge method a is served by F_2, so both names apply options the same way.
        return (ImageRequestBuilder)super.F_2(options);
    }

    @Override
    public final v7.a_2 c() {
        return (ImageRequestBuilder)super.c();
    }

    @Override
    public final Object clone() {
        // clone and e_3 both return the copy made by H_2.
        return (ImageRequestBuilder)super.H_2();
    }

    @Override
    public final v7.a_2 d() {
        return (ImageRequestBuilder)super.d();
    }

    @Override
    public final v7.a_2 e_3() {
        return (ImageRequestBuilder)super.H_2();
    }

    @Override
    public final v7.a_2 f(Class type) {
        return (ImageRequestBuilder)super.f(type);
    }

    @Override
    public final v7.a_2 g(f7.l_2 value) {
        return (ImageRequestBuilder)super.g(value);
    }

    @Override
    public final v7.a_2 h(m7.n_2 value) {
        // Sets value under the fixed key m7.n_2.g via w, which casts again.
        return (ImageRequestBuilder)w(m7.n_2.g, value);
    }

    @Override
    public final v7.a_2 i() {
        return (ImageRequestBuilder)super.i();
    }

    @Override
    public final v7.a_2 m() {
        // Only sets the inherited flag m and returns this instance; no superclass call is made.
        m = true;
        return this;
    }

    @Override
    public final v7.a_2 n() {
        return (ImageRequestBuilder)super.n();
    }

    @Override
    public final v7.a_2 o() {
        return (ImageRequestBuilder)super.o();
    }

    @Override
    public final v7.a_2 p() {
        return (ImageRequestBuilder)super.p();
    }

    @Override
    public final v7.a_2 r(int first, int second) {
        return (ImageRequestBuilder)super.r(first, second);
    }

    @Override
    public final v7.a_2 s(GradientDrawable drawable) {
        return (ImageRequestBuilder)super.s(drawable);
    }

    @Override
    public final v7.a_2 t() {
        return (ImageRequestBuilder)super.t();
    }

    @Override
    public final v7.a_2 w(d7.g_2 key, Object value) {
        return (ImageRequestBuilder)super.w(key, value);
    }

    @Override
    public final v7.a_2 x(y7.b_2 value) {
        return (ImageRequestBuilder)super.x(value);
    }

    @Override
    public final v7.a_2 y() {
        return (ImageRequestBuilder)super.y();
    }
}
