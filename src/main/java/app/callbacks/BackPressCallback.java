/*
 * Routes a back press to one of several screens, chosen by the integer type given at construction,
 * and casts the stored owner to that screen's class. The list screens share one order: a shown
 * post-info panel is closed first, then a non-empty selection is cleared, and only then is the
 * screen finished. The main screen adds a press-again-to-exit step when it is the task root. The
 * editor asks before leaving with changes, and the host and settings branches work on fragment
 * back stacks.
 */
package app.callbacks;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.AbstractCollection;
import java.util.ArrayList;

import backpress.BackHandler;
import base.BaseActivity;
import dialogs.AlertDialogBuilder;
import fragments.Host;
import fragments.PopRequest;
import app.zaldetro.model.Post;
import notices.BaseNotice;
import notices.Notice;
import notices.NoticeLayout;
import se.fenvefen.tws.EditPostActivity;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PinCodeActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PopularActivity;
import se.fenvefen.tws.SavedSearchesActivity;
import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;

public final class BackPressCallback extends BackHandler {
    /**
     * Owner of the back press; its runtime class must match the branch picked by type, or the cast
     * in handleOnBackPressed throws ClassCastException.
     */
    public final Object cls;
    /**
     * Selects the branch: 0 editor, 1 followed posts, 2 main, 3 PIN, 4 pool, 5 popular, 6 saved
     * searches, 7 fragment host, any other value settings.
     */
    public final int type;

    public BackPressCallback(Object cls, int i) {
        super(false);
        this.type = i;
        this.cls = cls;
    }

    public BackPressCallback(BaseActivity baseActivity, int i) {
        super(true);
        this.type = i;
        this.cls = baseActivity;
    }

    @Override
    public void handleOnBackPressed() {
        int indexOf;
        Host host;
        AbstractCollection<?> abstractCollection;
        switch (type) {
            case 0:
                EditPostActivity editPostActivity = (EditPostActivity) cls;
                // With changes, confirm goes to DialogClickListener type 2 and cancel has no
                // listener, so the editor stays open until the user confirms; without changes it
                // finishes at once.
                if (editPostActivity.changed) {
                    DialogClickListener listener = new DialogClickListener(this, 2);
                    AlertDialogBuilder builder = new AlertDialogBuilder(editPostActivity, 0);
                    builder.params.message = editPostActivity.getString(R.string.edit_post_quit_message);
                    builder.setConfirmButton(editPostActivity.getString(R.string.edit_post_quit_message_discard), listener);
                    builder.setCancelButton(editPostActivity.getString(R.string.cancel), null);
                    builder.show();
                } else {
                    editPostActivity.finish();
                }
                break;
            case 1:
                FollowingPostActivity followingPostActivity = (FollowingPostActivity) cls;
                // A child in the fLInfo frame means the post-info panel is showing, and closing it
                // uses up this press.
                if (((FrameLayout) followingPostActivity.findViewById(R.id.fLInfo)).getChildCount() > 0) {
                    followingPostActivity.hidePostInfo();
                } else {
                    abstractCollection = followingPostActivity.selectedPosts;
                    if (abstractCollection == null || abstractCollection.isEmpty()) {
                        followingPostActivity.finish();
                    } else {
                        // Clearing every post's dirty flag and the selection, then refreshing the
                        // full range, redraws all items unselected instead of leaving the screen.
                        for (Object post : followingPostActivity.posts) {
                            ((Post) post).dirty = false;
                        }
                        followingPostActivity.selectedPosts.clear();
                        followingPostActivity.postsAdapter.notifyItemRangeChanged(0, followingPostActivity.posts.size());
                    }
                }
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) cls;
                if (((FrameLayout) mainActivity.findViewById(R.id.fLInfo)).getChildCount() > 0) {
                    mainActivity.hidePostInfo();
                } else {
                    abstractCollection = mainActivity.selectedPosts;
                    if (abstractCollection != null && !abstractCollection.isEmpty()) {
                        mainActivity.clearSelection();
                    } else if (mainActivity.isTaskRoot() && !mainActivity.taskMode) {
                        BaseNotice exitNotice = mainActivity.pagerState;
                        // A second press while the hint is still shown exits, saving the pager
                        // item as a 1-based page, so item 0 is stored as 1.
                        if (exitNotice != null && exitNotice.isShown()) {
                            mainActivity.settings.saveLastSearchPage(mainActivity.pager.getCurrentItem() + 1, false);
                            mainActivity.finish();
                        } else {
                            // First back press only shows a hint; a second one while it is visible exits
                            Notice newBar = Notice.make(mainActivity.coordinatorLayout, mainActivity.getString(R.string.main_back_again_to_exit), 2000);
                            mainActivity.pagerState = newBar;
                            NoticeLayout barView = newBar.view;
                            newBar.setAnchor(mainActivity.bottomNav);
                            barView.setBackgroundColor(-65536);
                            barView.setBackgroundTintList(ColorStateList.valueOf(mainActivity.getResources().getColor(R.color.colorRed, null)));
                            ((TextView) barView.findViewById(R.id.snackbar_text)).setTextColor(-1);
                            mainActivity.pagerState.show();
                            BaseNotice shownNotice = mainActivity.pagerState;
                            // The notice's callback list is created on first use, then an
                            // ActivityHolder bound to this callback is added to it.
                            ActivityHolder activityHolder = new ActivityHolder(this);
                            if (shownNotice.callbacks == null) {
                                shownNotice.callbacks = new ArrayList<>();
                            }
                            shownNotice.callbacks.add(activityHolder);
                        }
                    } else {
                        mainActivity.finish();
                    }
                }
                break;
            case 3:
                PinCodeActivity pinCodeActivity = (PinCodeActivity) cls;
                // Back does nothing when the screen came from a deep link; otherwise result code
                // 23 is set before finishing.
                if (!pinCodeActivity.getFromDeepLink()) {
                    pinCodeActivity.setResult(23);
                    pinCodeActivity.finish();
                }
                break;
            case 4:
                PoolActivity poolActivity = (PoolActivity) cls;
                if (((FrameLayout) poolActivity.findViewById(R.id.fLInfo)).getChildCount() > 0) {
                    poolActivity.hidePostInfo();
                } else if (poolActivity.selectedPosts == null || poolActivity.selectedPosts.isEmpty()) {
                    poolActivity.finish();
                } else {
                    poolActivity.clearSelection();
                }
                break;
            case 5:
                PopularActivity popularActivity = (PopularActivity) cls;
                if (((FrameLayout) popularActivity.findViewById(R.id.fLInfo)).getChildCount() > 0) {
                    popularActivity.hidePostInfo();
                } else if (popularActivity.selectedPosts == null || popularActivity.selectedPosts.isEmpty()) {
                    popularActivity.finish();
                } else {
                    popularActivity.clearSelection();
                }
                break;
            case 6:
                SavedSearchesActivity savedSearchesActivity = (SavedSearchesActivity) cls;
                // As the task root, the main screen is started before finishing, so leaving saved
                // searches does not end the task without it.
                if (savedSearchesActivity.isTaskRoot()) {
                    savedSearchesActivity.startActivity(new Intent(savedSearchesActivity, MainActivity.class));
                    savedSearchesActivity.finish();
                } else {
                    savedSearchesActivity.finish();
                }
                break;
            case 7:
                host = (Host) cls;
                // Pending actions run first, so the enabled check and the pop see the current back
                // stack; with the host callback disabled the press goes on to the host's
                // dispatcher.
                host.execPendingActions(true);
                if (host.backCallback.enabled) {
                    host.popBackStackImmediate();
                } else {
                    host.backDispatcher.onBackPressed();
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) cls;
                host = settingsActivity.getFragmentHost();
                ArrayList arrayList = host.backStack;
                // A null back stack counts as empty, so nothing is popped and only the callback is
                // disabled.
                indexOf = arrayList != null ? arrayList.size() : 0;
                if (indexOf > 0) {
                    // The pop is queued rather than run immediately and the title is reset; the
                    // callback is disabled whether or not anything was popped.
                    host.enqueue(new PopRequest(host, -1, 0), false);
                    settingsActivity.setTitle(settingsActivity.getString(R.string.settings));
                }
                settingsActivity.backCallback.setEnabled(false);
                break;
        }
    }
}
