package app.browse;

import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.PostActivity;
import ui.Toaster;

/**
 * Gives the post and comment screens the same kind of Toaster, built from the activity. The post
 * viewer's also keeps its animated-image request builder and loader.
 */
public final class ActivityHelper {
    public final Toaster messenger;
    public Object context;
    public Object requestBuilder;
    public Object loaderHolder;

    public ActivityHelper(PostActivity activity) {
        messenger = new Toaster(activity, 0);
        context = activity;
        requestBuilder = new r6.i_2(activity);
        loaderHolder = new p6.c_2();
    }

    public ActivityHelper(CommentsActivity activity) {
        messenger = new Toaster(activity, 0);
    }
}
