package app.browse;

import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.PostActivity;
import ui.Toaster;

/**
 * Gives the post and comment screens the same kind of Toaster, built from the activity.
 */
public final class ActivityHelper {
    public final Toaster messenger;

    public ActivityHelper(PostActivity activity) {
        messenger = new Toaster(activity, 0);
    }

    public ActivityHelper(CommentsActivity activity) {
        messenger = new Toaster(activity, 0);
    }
}
