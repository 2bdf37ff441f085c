/*
 * Handles three post actions, chosen by the constructor used: actionType 0 downloads, 1 opens the
 * post's popup menu, and 2 goes to PostAdapter.onActionClick. The constructors take the same
 * arguments in different orders, and that order alone sets actionType. A download first checks for
 * deletion, the first-save notice, activity state and storage permission, then may press the
 * upvote and favourite buttons as configured. The popup menu is built on the first press and
 * stored in postView.contentHolder for later presses.
 */
package app.browse;

import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import actions.ActionContext;
import app.zaldetro.model.Post;
import navigation.Navigator;
import app.menu.PopupMenuInflater;
import themed.ThemedContext;
import popup.PopupMenuHelper;
import app.settings.AppPreferences;
import ui.Toaster;
import core.MenuModel;
import app.viewholder.PostViewHolder;
import app.viewholder.VideoViewHolder;
import com.applovin.impl.s9_2;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;

public final class PostActionClickListener implements View.OnClickListener {
    public final PostActivity activity;
    public final PostAdapter host;
    public final Post post;

    public final PostViewHolder postView;
    public final int actionType;


    public PostActionClickListener(PostAdapter adapter, Post post, PostActivity activity, PostViewHolder postView) {
        this.actionType = 0;
        this.host = adapter;
        this.postView = postView;
        this.post = post;
        this.activity = activity;
    }

    public PostActionClickListener(
            PostAdapter adapter,
            PostActivity activity,
            PostViewHolder postView,
            Post post
    ) {
        this.actionType = 1;
        this.host = adapter;
        this.activity = activity;
        this.postView = postView;
        this.post = post;
    }

    public PostActionClickListener(PostAdapter adapter, PostViewHolder postView, Post post, PostActivity activity) {
        this.actionType = 2;
        this.host = adapter;
        this.postView = postView;
        this.post = post;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                final AppPreferences settings = this.host.settings;
                // Deleted posts only get an error toast; nothing else in this branch runs.
                if (this.post.flags.deleted) {
                    Toaster.from(activity).show(activity.getString(R.string.post_error_deleted), true);
                } else {
                    final boolean isFirst = settings.getPrefs().getBoolean("first_time_saving", false);
                    // While first_time_saving is true the notice is shown in place of the
                    // download, and the automatic upvote and favourite below are skipped.
                    if (isFirst) {
                        final ImageButton button = postView.downloadButton;
                        Navigator.showFirstSaveNotice(this.activity, settings, new ActionContext(button, 19));
                    } else if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                        // From Android Q (API 29) the download starts without a
                        // WRITE_EXTERNAL_STORAGE check; older versions need that permission
                        // granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            this.host.startDownload(this.post, view, this.postView);
                        } else {
                            final PostActivity activity = this.activity;
                            // 0 is PackageManager.PERMISSION_GRANTED.
                            if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                this.host.startDownload(this.post, view, this.postView);
                            } else {
                                // A message explaining the storage need is shown only when the
                                // system offers no rationale; the permission request with code 100
                                // is made either way, and this branch starts no download itself.
                                if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    Navigator.showMessage(activity, activity.getString(R.string.permission_required), activity.getString(R.string.permission_required_storage));
                                }
                                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                            }
                        }
                        // These run after the download branch whatever it did, even while
                        // permission is still being requested. performClick goes through the
                        // buttons' own listeners, so the usual vote and favourite logic applies.
                        // isEnabled skips a button disabled by a pending vote, and the
                        // !post.visible and !post.favorited checks leave an existing upvote or
                        // favourite untouched.
                        if (settings.getPrefs().getBoolean("post_action_upvote_on_download", false) &&
                                postView.upvoteButton.isEnabled() && !post.visible) {
                            postView.upvoteButton.performClick();
                        }

                        if (settings.getPrefs().getBoolean("post_action_fav_on_download", false) &&
                                postView.favouriteButton.isEnabled() && !post.favorited) {
                            postView.favouriteButton.performClick();
                        }
                    }
                }
                break;
            }

            case 1: {
                // Nothing is shown once the activity is finishing or destroyed.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    // The menu and its listener are built only on the first press for this holder;
                    // later presses reuse contentHolder as it is.
                    if (this.postView.contentHolder == null) {
                        final ThemedContext context = new ThemedContext(this.activity, R.style.PopupMenu);
                        PopupMenuHelper popup = new PopupMenuHelper(context, this.postView.moreButton);
                        this.postView.contentHolder = popup;
                        final PopupMenuInflater menu = popup.getMenuInflater();
                        int resId = R.menu.menu_post;
                        // Video holders get menu_post_video; otherwise a file.count of 6 picks
                        // menu_post_flash, and anything else gets menu_post.
                        if (this.postView instanceof VideoViewHolder) {
                            resId = R.menu.menu_post_video;
                        } else if (this.post.file.count == 6) {
                            resId = R.menu.menu_post_flash;
                        }
                        menu.inflate(resId, (MenuModel) popup.menu);
                        this.postView.contentHolder.listener = new s9_2(this.host, this.activity, this.post, this.postView);
                    }
                    this.postView.contentHolder.show();
                }
                break;
            }

            default: {
                this.host.onActionClick(this.postView, this.post, this.activity);
                break;
            }
        }
    }
}
