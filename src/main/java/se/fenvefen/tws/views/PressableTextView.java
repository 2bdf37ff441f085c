/*
 * Text view that drops to 0.6 alpha while pressed. Unlike PressableImageView it has no disabled
 * dimming, so a release always brings it back to 1.0.
 */
package se.fenvefen.tws.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that dims while pressed.
 */
public class PressableTextView extends TextView {
    public PressableTextView(Context context) {
        super(context);
    }

    public PressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1.0f);
    }
}
