/*
 * Handles clicks for two actions on the saved-posts screen, picked by the mode given at
 * construction. Mode 0 inserts the fragment's current pool at the top of the full item list and of
 * the section list being shown, notifies the adapter, saves the full list and scrolls to the top.
 * Any other mode starts a background SavedServiceTask unless one is still running, checked under a
 * lock on CommentSubmitHolder, and then shows a snackbar.
 */
package app.browse;

import android.content.Context;
import android.view.View;

import dispatch.CommentSubmitHolder;
import notices.Notice;
import utils.Utils;
import base.SavedServiceTask;

import se.fenvefen.tws.store.R;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final SavedPostsFragment fragment;

    public ActionClickListener2(SavedPostsFragment fragment, int kind) {
        this.mode = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SavedPostsFragment fragment;

        switch (this.mode) {
            case 0:
                fragment = this.fragment;
                // Disabling the clicked view keeps a second tap from inserting the same pool
                // again.
                view.setEnabled(false);
                // The pool goes into the full list that gets saved and also into the visible list:
                // section 0 uses mainList and any other section uses secondList.
                fragment.items.add(0, fragment.currentPool);

                (fragment.sectionNumber
                        == 0 ? fragment.mainList : fragment.secondList).add(0, fragment.currentPool);
                fragment.adapter.notifyItemInserted(0);
                fragment.settings.saveSavedPosts(fragment.items);

                fragment.recyclerView.scrollToPosition(0);
                break;
            default:
                fragment = this.fragment;
                Utils.prepare(fragment.getActivity());
                Context applicationContext = fragment.getContext();

                // Only one service thread runs at a time
                synchronized (CommentSubmitHolder.class) {
                    if (CommentSubmitHolder.thread != null) {
                        CommentSubmitHolder.thread.isAlive();
                    }

                    // A new thread is made only when none exists or the previous one has finished,
                    // so taps while the task runs only show the snackbar again.
                    if (CommentSubmitHolder.thread == null || !CommentSubmitHolder.thread.isAlive()) {
                        CommentSubmitHolder.thread =
                                new Thread(new SavedServiceTask(applicationContext, 5));
                        CommentSubmitHolder.thread.isAlive();
                        CommentSubmitHolder.thread.start();
                        CommentSubmitHolder.thread.isAlive();
                    }
                }

                Notice.make(fragment.recyclerView,
                        fragment.getString(R.string.saved_service_snackbar), 0).show();
        }
    }
}
