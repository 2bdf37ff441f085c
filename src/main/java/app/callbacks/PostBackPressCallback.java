/*
 * Back handler for PostActivity, constructed by passing false to BackHandler. Mode 0 stops the
 * slideshow and any other mode leaves fullscreen in the post adapter, and each action is skipped
 * when there is nothing to undo.
 */
package app.callbacks;

import app.browse.PostAdapter;
import backpress.BackHandler;
import se.fenvefen.tws.PostActivity;

public final class PostBackPressCallback extends BackHandler {
    public final int mode;
    public final PostActivity activity;

    public PostBackPressCallback(final PostActivity activity, final int mode) {
        super(false);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void a() {
        switch(mode) {
            case 0: {
                if(activity.slideshow != null) {
                    activity.stopSlideshow();
                }
                break;
            }
            default: {
                final PostAdapter postAdapter = activity.postAdapter;
                // A null adapter or one that is not fullscreen leaves everything unchanged.
                if(postAdapter != null && postAdapter.fullscreen) {
                    postAdapter.setFullscreen(false);
                }
            }
        }
    }
}
