// Stand-in for Glide's animated drawable resource.
package m7;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class DrawableResource implements f7.b0_2 {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth()) * Math.max(1, drawable.getIntrinsicHeight()) * 4 * kind;
    }

    @Override
    public void recycle() {
        // Only stops the animation, while Glide's animated image resource also clears its
        // animation callbacks.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
