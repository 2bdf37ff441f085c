/*
 * Reacts to the end of an animation by acting on a target chosen by kind; the start and repeat
 * callbacks have empty bodies. For kind 0 it puts the PIN screen into its loading state and posts
 * a PinCheckRunnable 200 ms later. For kind 1 it either starts the refresh spinner, possibly also
 * notifying the main screen, or resets the layout when no refresh is running. For other kinds it
 * replaces the refresh controller's scale-down animation with a new 150 ms one and starts it on
 * the indicator view.
 */
package app.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;

import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PinCodeActivity;
import se.fenvefen.tws.views.CustomSwipeRefreshLayout;
import swipe.SwipeAnimation;
import swipe.SwipeIndicatorView;
import swipe.SwipeRefreshCallback;
import refresh.RefreshLayout;
/**
 * Which listener this is depends on kind. 0 expects a PinCodeActivity, 1 a
 * CustomSwipeRefreshLayout, and any other value a RefreshLayout. A target of another type
 * throws ClassCastException when the animation ends.
 */
public final class AnimationEndHandler implements Animation.AnimationListener {
    public final int kind;
    /**
     * Held as KeyEvent.Callback, a type that both activities and views implement, and cast in
     * onAnimationEnd according to kind.
     */
    public final KeyEvent.Callback target;

    public AnimationEndHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }


    private void prepareAnimation(Animation animation) {
    }

    private void releaseAnimation(Animation animation) {
    }

    private void startPending(Animation animation) {
    }

    private void stopPending(Animation animation) {
    }

    private void cancelAnimation(Animation animation) {
    }

    private void restoreAnimation(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                PinCodeActivity pinCodeActivity = (PinCodeActivity) this.target;
                pinCodeActivity.setLoadingState(true);
                // The Handler is bound to the calling thread's looper, so the check runs on that
                // thread 200 ms after the loading state is set.
                new Handler().postDelayed(new PinCheckRunnable(pinCodeActivity, 1), 200L);
                return;
            case 1:
                CustomSwipeRefreshLayout customSwipeRefreshLayout = (CustomSwipeRefreshLayout) this.target;
                if (customSwipeRefreshLayout.refreshing) {
                    // 255 is full opacity, so the spinner is made visible before it starts
                    // turning.
                    customSwipeRefreshLayout.progressDrawable.setAlpha(255);
                    customSwipeRefreshLayout.progressDrawable.start();
                    SwipeRefreshCallback swipeRefreshCallback = customSwipeRefreshLayout.listener;
                    if (customSwipeRefreshLayout.notifyOnRefresh && swipeRefreshCallback != null) {
                        // The listener must be a MainMenuHandler. Its search button is clicked,
                        // and a follow-up task runs 1000 ms later.
                        MainActivity mainActivity = ((MainMenuHandler) swipeRefreshCallback).activity;
                        mainActivity.searchGoButton.performClick();
                        new Handler().postDelayed(new MainRunnable(mainActivity, 2), 1000L);
                    }
                    // Records where the circle view now sits, so the stored offset matches its
                    // position once the animation has ended.
                    customSwipeRefreshLayout.currentTargetOffsetTop = customSwipeRefreshLayout.circleView.getTop();
                    return;
                }
                // No refresh is running when the animation ends, so the layout is returned to its
                // idle state.
                customSwipeRefreshLayout.reset();
                return;
            default:
                RefreshLayout swipeRefreshController = (RefreshLayout) this.target;
                swipeRefreshController.scaleDownAnimation = new SwipeAnimation(swipeRefreshController, 1);
                swipeRefreshController.scaleDownAnimation.setDuration(150L);
                SwipeIndicatorView swipeIndicatorView = swipeRefreshController.circleView;
                // The indicator's own listener field is cleared and its current animation removed
                // before the new scale-down starts on it.
                swipeIndicatorView.animationListener = null;
                swipeIndicatorView.clearAnimation();
                swipeRefreshController.circleView.startAnimation(swipeRefreshController.scaleDownAnimation);
                return;
        }
    }
}
