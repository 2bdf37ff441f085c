// Stand-in for SubsamplingScaleImageView: decodes the image source with BitmapFactory (sampled to the screen), shows it, zooms by pinch between its min and max scale and tells its listeners.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Extends ImageView and shows one whole decoded bitmap, whereas the library is a plain View that
 * decodes tiles. Pinch zoom is the only gesture it handles, with no panning or double-tap zoom.
 * onCenterChanged, onPreviewLoadError, onTileLoadError and onPreviewReleased are never called.
 */
public class SubsamplingScaleImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScaleGestureDetector detector;
    private OnImageEventListener imageEventListener;
    private OnStateChangedListener stateChangedListener;
    /**
     * minScale stays at 1, whereas the library's getMinScale works it out from the view and image
     * sizes.
     */
    private float minScale = 1f;
    private float maxScale = 2f;
    private float scale = 1f;
    private boolean ready;
    private int generation;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                applyScale(scale * d.getScaleFactor(), 1);
                return true;
            }
        });
    }

    public final void setImage(ImageSource source) {
        final int token = ++generation;
        ready = false;
        scale = minScale;
        setScaleX(1f);
        setScaleY(1f);
        final Context context = getContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int maxSide = Math.max(dm.widthPixels, dm.heightPixels) * Math.max(1, (int) Math.ceil(maxScale / 2));
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(source.uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                int sample = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
                    sample *= 2;
                }
                opts.inSampleSize = sample;
                try (InputStream in = context.getContentResolver().openInputStream(source.uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, opts);
                }
                if (bitmap == null) {
                    error = new RuntimeException("Image format not supported");
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            handler.post(() -> {
                if (token != generation) {
                    return;
                }
                if (failure != null) {
                    if (imageEventListener != null) {
                        imageEventListener.onImageLoadError(failure);
                    }
                    return;
                }
                setImageBitmap(result);
                ready = true;
                if (imageEventListener != null) {
                    imageEventListener.onReady();
                    imageEventListener.onImageLoaded();
                }
            });
        }, "subsampling-decoder").start();
    }

    /** A wrap-content height follows the image's proportions at the given width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        android.graphics.drawable.Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final boolean isReady() {
        return ready;
    }

    public final void recycle() {
        generation++;
        ready = false;
        scale = minScale;
        setScaleX(1f);
        setScaleY(1f);
        setImageDrawable(null);
    }

    public final float getMinScale() {
        return minScale;
    }

    public final void setMaxScale(float value) {
        maxScale = value;
    }

    public final float getScale() {
        return scale;
    }

    /**
     * Ignored here, whereas the library uses this value to choose the tile resolution.
     */
    public final void setMinimumTileDpi(int dpi) {
    }

    public final void setOnImageEventListener(OnImageEventListener listener) {
        imageEventListener = listener;
    }

    public final void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    private void applyScale(float value, int origin) {
        float s = Math.max(minScale, Math.min(maxScale, value));
        if (s == scale) {
            return;
        }
        scale = s;
        setScaleX(s / minScale);
        setScaleY(s / minScale);
        if (stateChangedListener != null) {
            stateChangedListener.onScaleChanged(s, origin);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ready) {
            detector.onTouchEvent(event);
            if (detector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    public interface OnStateChangedListener {
        void onScaleChanged(float newScale, int origin);

        void onCenterChanged(PointF newCenter, int origin);
    }
}
