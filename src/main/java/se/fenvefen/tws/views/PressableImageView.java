/*
 * Image view whose alpha follows its press and enabled state: 0.6 while pressed, 1.0 when enabled
 * and not pressed, and 0.5 when disabled.
 */
package se.fenvefen.tws.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that dims while pressed.
 */
public class PressableImageView extends ImageView {
    public PressableImageView(Context context) {
        super(context);
    }

    public PressableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // On release the alpha goes back to the enabled-dependent value, so a disabled view
        // returns to 0.5 rather than full opacity.
        setAlpha(pressed ? 0.6f : (isEnabled() ? 1.0f : 0.5f));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }
}
