/*
 * Option set that extends v7.f_2 and narrows each override's result to ImageOptions by casting
 * what the superclass returns, so chained calls keep this type. Most overrides forward to the
 * matching superclass method. B, h and m instead work through z, w and the inherited field m, and
 * clone goes through e_3.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;

public final class ImageOptions extends v7.f_2 {

    @Override
    public final v7.a_2 B(m7.e_2 value) {
        // Forwards value to z with true as the second argument and casts the result.
        return (ImageOptions)z(value, true);
    }

    @Override
    public final v7.a_2 D() {
        return (ImageOptions)super.D();
    }

    /**
     * Gives the inherited a a signature that takes another f_2 and returns ImageOptions.
     */
    public final ImageOptions merge(v7.f_2 options) {
        return (ImageOptions)super.a(options);
    }

    @Override
    public final v7.a_2 a(v7.a_2 options) {
        return (ImageOptions)super.a(options);
    }

    @Override
    public final v7.a_2 b() {
        return (ImageOptions)super.b();
    }

    @Override
    public final Object clone() {
        // Copies through e_3 rather than Object.clone, so the copy comes back as ImageOptions.
        return (ImageOptions)super.e_3();
    }

    @Override
    public final v7.a_2 e_3() {
        return (ImageOptions)super.e_3();
    }

    @Override
    public final v7.a_2 f(Class type) {
        return (ImageOptions)super.f(type);
    }

    @Override
    public final v7.a_2 g(f7.l_2 value) {
        return (ImageOptions)super.g(value);
    }

    @Override
    public final v7.a_2 h(m7.n_2 value) {
        // Stores value under the fixed key m7.n_2.g through this class's own w.
        return (ImageOptions)w(m7.n_2.g, value);
    }

    @Override
    public final v7.a_2 m() {
        // Sets the inherited flag and returns this same instance without calling the superclass.
        m = true;
        return this;
    }

    @Override
    public final v7.a_2 n() {
        return (ImageOptions)super.n();
    }

    @Override
    public final v7.a_2 o() {
        return (ImageOptions)super.o();
    }

    @Override
    public final v7.a_2 p() {
        return (ImageOptions)super.p();
    }

    @Override
    public final v7.a_2 r(int first, int second) {
        return (ImageOptions)super.r(first, second);
    }

    @Override
    public final v7.a_2 s(GradientDrawable drawable) {
        return (ImageOptions)super.s(drawable);
    }

    @Override
    public final v7.a_2 t() {
        return (ImageOptions)super.t();
    }

    @Override
    public final v7.a_2 w(d7.g_2 key, Object value) {
        return (ImageOptions)super.w(key, value);
    }

    @Override
    public final v7.a_2 x(y7.b_2 value) {
        return (ImageOptions)super.x(value);
    }

    @Override
    public final v7.a_2 y() {
        return (ImageOptions)super.y();
    }

}
