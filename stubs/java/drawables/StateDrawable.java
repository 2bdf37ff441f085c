// Stand-in for a Material state drawable: draws its wrapped drawable, tinted while active.
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class StateDrawable extends Drawable {
    public final Drawable wrapped;
    public boolean active;

    public StateDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (wrapped != null) {
            wrapped.setState(active ? new int[]{android.R.attr.state_activated} : new int[0]);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.setBounds(getBounds());
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
