// Stand-in for media3 PlayerView: a black video area (no frames are rendered), an artwork image and the controller (field l) bound to the player.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {
    /** The controller. */
    public k4.q_2 l;
    public final ImageView artworkView;
    private d2.o0_2 player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artworkView.setVisibility(GONE);
        addView(artworkView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        l = new k4.q_2(context);
        l.setVisibility(GONE);
        addView(l, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public d2.o0_2 getPlayer() {
        return player;
    }

    public void setPlayer(d2.o0_2 value) {
        player = value;
        if (l != null) {
            l.setPlayer(value);
        }
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        if (l != null) {
            l.showTimeoutMs = timeoutMs;
        }
    }

    /** Shows the artwork bitmap. */
    public static void a(PlayerView view, Bitmap bitmap) {
        view.artworkView.setImageBitmap(bitmap);
        view.artworkView.setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || l == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (l.isShowing()) {
            l.hide();
        } else {
            l.g();
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
