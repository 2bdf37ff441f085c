// Stand-in for Glide's RequestBuilder: fetches the model (URL, file, Uri, resource, drawable), decodes it with BitmapFactory, applies the options and shows it in the view, telling the listeners.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import images.ImageUrl;
import loader.HttpLoaderFactory;
import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class n_2<T> extends v7.a_2 {
    private static final Map<View, Object> CURRENT = Collections.synchronizedMap(new WeakHashMap<>());

    public final c_2 glide;
    public final Class<T> transcodeClass;
    public final Context context;
    public Object model;
    public List<v7.e_2> listeners = new ArrayList<>();
    public o7.b_2 transition;

    public n_2(c_2 glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        this.glide = glide;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager != null && requestManager.requestOptions != null) {
            a(requestManager.requestOptions);
        }
    }

    /** listener(listener): replaces the listeners. */
    public n_2<T> E(v7.e_2 listener) {
        listeners = new ArrayList<>();
        return K(listener);
    }

    /** apply(options). */
    public n_2<T> F_2(v7.a_2 options) {
        a(options);
        return this;
    }

    /** clone(). */
    @SuppressWarnings("unchecked")
    public n_2<T> H_2() {
        n_2<T> copy = (n_2<T>) e_3();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    /** addListener(listener). */
    public n_2<T> K(v7.e_2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public n_2<T> L(GradientDrawable drawable) {
        return O(drawable);
    }

    public n_2<T> M(Object model) {
        return O(model);
    }

    public n_2<T> N(String url) {
        return O(url);
    }

    /** Sets the model to load. */
    public n_2<T> O(Object model) {
        this.model = model;
        return this;
    }

    /** transition(options). */
    public n_2<T> P(o7.b_2 options) {
        this.transition = options;
        return this;
    }

    /** into(view): loads the model and shows it in the view. */
    public o_2 I(ImageView view) {
        final Object token = new Object();
        CURRENT.put(view, token);
        view.setImageDrawable(placeholder);
        final Object source = model;
        if (source == null) {
            fail(view, token, new f7.w_2("Received null model"));
            return new o_2(view);
        }
        if (source instanceof Drawable) {
            deliver(view, token, (Drawable) source, null);
            return new o_2(view);
        }
        if (source instanceof Integer) {
            Drawable drawable;
            try {
                drawable = view.getContext().getDrawable((Integer) source);
            } catch (RuntimeException e) {
                fail(view, token, new f7.w_2("Failed to load resource " + source, e));
                return new o_2(view);
            }
            deliver(view, token, drawable, null);
            return new o_2(view);
        }
        final int width;
        final int height;
        // When no override is set and the view is not laid out yet, the screen size is used,
        // whereas Glide waits for the view's layout before it loads.
        if (overrideWidth > 0 && overrideHeight > 0) {
            width = overrideWidth;
            height = overrideHeight;
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            width = view.getWidth();
            height = view.getHeight();
        } else {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        // Nothing is cached in memory or on disk here, so each call fetches and decodes the model
        // again, unlike Glide.
        glide.executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(read(source), width, height);
                for (m7.e_2 t : transformations) {
                    bitmap = t.transform(bitmap, width, height);
                }
            } catch (f7.w_2 e) {
                glide.mainHandler.post(() -> fail(view, token, e));
                return;
            } catch (Exception | OutOfMemoryError e) {
                glide.mainHandler.post(() -> fail(view, token, new f7.w_2("Failed to load " + source, e)));
                return;
            }
            final Bitmap result = bitmap;
            glide.mainHandler.post(() -> deliver(view, token, new BitmapDrawable(view.getResources(), result), result));
        });
        return new o_2(view);
    }

    /** Cancels the view's request and clears its image. */
    public static void clear(View view) {
        // Sets no drawable where Glide would show the placeholder on clear, and a decode already
        // running still finishes; only its delivery is dropped, because the token no longer
        // matches.
        CURRENT.remove(view);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    private void deliver(ImageView view, Object token, Drawable drawable, Bitmap bitmap) {
        if (CURRENT.get(view) != token) {
            return;
        }
        CURRENT.remove(view);
        Object resource = Bitmap.class.equals(transcodeClass) && bitmap != null ? bitmap : drawable;
        boolean handled = false;
        for (v7.e_2 listener : listeners) {
            handled |= listener.a(resource);
        }
        if (handled) {
            return;
        }
        view.setImageDrawable(drawable);
        int duration = transition == null ? 0 : transition.duration();
        // Fades the whole view in from transparent, whereas Glide's cross-fade blends from the
        // placeholder into the new image.
        if (duration > 0 && !dontAnimate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration).start();
        }
    }

    private void fail(ImageView view, Object token, f7.w_2 error) {
        if (CURRENT.get(view) != token) {
            return;
        }
        CURRENT.remove(view);
        boolean handled = false;
        for (v7.e_2 listener : listeners) {
            handled |= listener.b(error);
        }
        if (!handled && errorDrawable != null) {
            view.setImageDrawable(errorDrawable);
        }
    }

    private byte[] read(Object source) throws IOException, f7.w_2 {
        if (source instanceof byte[]) {
            return (byte[]) source;
        }
        if (source instanceof Bitmap) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) source).compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
        if (source instanceof ImageUrl) {
            ImageUrl url = (ImageUrl) source;
            return http(url.toStringUrl(), url.getHeaders());
        }
        if (source instanceof File) {
            return readStream(new FileInputStream((File) source));
        }
        String s = source instanceof Uri ? source.toString() : String.valueOf(source);
        if (s.startsWith("http://") || s.startsWith("https://")) {
            return http(s, Collections.<String, String>emptyMap());
        }
        if (s.startsWith("file://")) {
            return readStream(new FileInputStream(Uri.parse(s).getPath()));
        }
        if (s.startsWith("/")) {
            return readStream(new FileInputStream(s));
        }
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(s));
        if (in == null) {
            throw new f7.w_2("Cannot open " + s);
        }
        return readStream(in);
    }

    private byte[] http(String url, Map<String, String> headers) throws IOException, f7.w_2 {
        Object factory = glide.registry.urlLoaderFactory;
        OkHttpClient client = factory instanceof HttpLoaderFactory ? ((HttpLoaderFactory) factory).client : new OkHttpClient();
        HttpURLConnection conn = client.openConnection(url, headers);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new f7.w_2("Failed to load " + url + ": HTTP status " + code);
            }
            return readStream(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private Bitmap decode(byte[] data, int width, int height) throws f7.w_2 {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new f7.w_2("Failed to decode image (" + data.length + " bytes)");
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int sample = 1;
        // Only power-of-two subsampling is done, so the decoded bitmap can stay larger than the
        // target; Glide's downsampler also scales to the exact size its strategy asks for.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        opts.inPreferredConfig = option(m7.p_2.f).config();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bitmap == null) {
            throw new f7.w_2("Failed to decode image (" + data.length + " bytes)");
        }
        return bitmap;
    }
}
