// Stand-in for Glide's BaseRequestOptions: decode options, transformations, placeholder and size of an image request.
package v7;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No setter here checks m, so locked options still change; Glide throws IllegalStateException when
 * locked options are modified.
 */
public abstract class a_2 implements Cloneable {
    public Map<d7.g_2<?>, Object> options = new LinkedHashMap<>();
    public List<m7.e_2> transformations = new ArrayList<>();
    public Drawable placeholder;
    public Drawable errorDrawable;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Class<?> decodeClass = Object.class;
    public f7.l_2 diskCacheStrategy = f7.l_2.e;
    public Object signature;
    public boolean skipMemoryCache;
    public boolean dontAnimate;
    public boolean centerInside;
    /** Locked: set by m(). */
    public boolean m;

    /** transform(transformation). */
    public a_2 B(m7.e_2 transformation) {
        return z(transformation, true);
    }

    /** dontTransform(). */
    public a_2 D() {
        transformations.clear();
        return this;
    }

    /** apply(other): other's settings win where it set them. */
    public a_2 a(a_2 other) {
        options.putAll(other.options);
        transformations.addAll(other.transformations);
        if (other.placeholder != null) {
            placeholder = other.placeholder;
        }
        if (other.errorDrawable != null) {
            errorDrawable = other.errorDrawable;
        }
        if (other.overrideWidth != -1) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.decodeClass != Object.class) {
            decodeClass = other.decodeClass;
        }
        if (other.signature != null) {
            signature = other.signature;
        }
        // The other's strategy is copied even when it was never set there; Glide copies it only
        // when the other options set it explicitly.
        diskCacheStrategy = other.diskCacheStrategy;
        skipMemoryCache |= other.skipMemoryCache;
        dontAnimate |= other.dontAnimate;
        centerInside |= other.centerInside;
        return this;
    }

    /** autoClone(): unlocks. */
    public a_2 b() {
        m = false;
        return this;
    }

    /** centerCrop(). */
    public a_2 c() {
        transformations.add(m7.e_2.CENTER_CROP);
        return this;
    }

    /** dontAnimate(). */
    public a_2 d() {
        dontAnimate = true;
        return this;
    }

    /** clone(). */
    public a_2 e_3() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.options = new LinkedHashMap<>(options);
            copy.transformations = new ArrayList<>(transformations);
            copy.m = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object clone() {
        return e_3();
    }

    /** decode(resourceClass). */
    public a_2 f(Class type) {
        decodeClass = type;
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public a_2 g(f7.l_2 strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** downsample(strategy). */
    public a_2 h(m7.n_2 strategy) {
        return w(m7.n_2.g, strategy);
    }

    /** centerInside(). */
    public a_2 i() {
        // This only sets a flag; Glide's centerInside adds a CenterInside transformation.
        centerInside = true;
        return this;
    }

    /** lock(). */
    public a_2 m() {
        m = true;
        return this;
    }

    /** optionalCenterCrop(). */
    public a_2 n() {
        return c();
    }

    /** optionalCenterInside(). */
    public a_2 o() {
        return i();
    }

    /** optionalFitCenter(). */
    public a_2 p() {
        return this;
    }

    /** override(width, height). */
    public a_2 r(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** placeholder(drawable). */
    public a_2 s(GradientDrawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** skipMemoryCache(true). */
    public a_2 t() {
        skipMemoryCache = true;
        return this;
    }

    /** set(option, value). */
    public a_2 w(d7.g_2 option, Object value) {
        options.put(option, value);
        return this;
    }

    public a_2 set(d7.g_2 option, Object value) {
        return w(option, value);
    }

    /** signature(key). */
    public a_2 x(y7.b_2 key) {
        signature = key;
        return this;
    }

    /** fitCenter(). */
    public a_2 y() {
        // This returns the options unchanged, whereas Glide's fitCenter adds a FitCenter
        // transformation and downsample strategy.
        return this;
    }

    /** transform(transformation, required). */
    public a_2 z(m7.e_2 transformation, boolean required) {
        if (transformation != null) {
            transformations.add(transformation);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T option(d7.g_2<T> key) {
        return options.containsKey(key) ? (T) options.get(key) : key.defaultValue;
    }
}
