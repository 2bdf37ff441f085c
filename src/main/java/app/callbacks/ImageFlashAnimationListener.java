/*
 * Chains two animations on one ImageView: when the listened animation ends, the image is reset to
 * restoreResId and exitAnim starts on the same view. Start and repeat events are ignored, so the
 * swap happens only at the end.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ImageFlashAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;
    public final int restoreResId;
    public final Animation exitAnim;

    public ImageFlashAnimationListener(ImageView imageView, int restoreResId, Animation exitAnim) {
        this.imageView = imageView;
        this.restoreResId = restoreResId;
        this.exitAnim = exitAnim;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageResource(restoreResId);
        imageView.startAnimation(exitAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
