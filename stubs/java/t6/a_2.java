// Stand-in for the animated image loader's ImageView target.
package t6;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class a_2 {
    public final ImageView view;

    public a_2(ImageView view) {
        this.view = view;
    }

    public void onSuccess(Drawable drawable, int crossfadeMillis) {
        view.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        if (crossfadeMillis > 0) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(crossfadeMillis).start();
        }
    }

    public void onError(Drawable error) {
        if (error != null) {
            view.setImageDrawable(error);
        }
    }
}
