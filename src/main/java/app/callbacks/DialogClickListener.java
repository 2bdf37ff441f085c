/*
 * Handles dialog button clicks for many screens with one listener class. The constructor stores a
 * target object and a kind, and onClick switches on the kind, casts the target to the type that
 * branch expects and calls into it. The clicked button index is read only by kind 10; every other
 * branch acts the same whichever button was pressed. A target of the wrong type for its kind fails
 * with ClassCastException when the click arrives, not at construction.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.AbstractList;
import java.util.ArrayList;

import actions.ActionContext;
import app.adapter.ObjectAdapter;
import insets.AuthHelper;
import dialogs.PurchaseCallback;
import base.BaseActivity;
import app.viewholder.PostViewHolder;
import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.DownloadManagerActivity;
import se.fenvefen.tws.EditPostActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.SavedSearchesActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 14 each have their own case, and any other value
     * falls through to the BrowseTagsActivity branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on; the type it must have depends entirely on
     * kind.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                DownloadManagerActivity parent = (DownloadManagerActivity) this.target;
                // Starts the download manager task on a new thread, then clears the list and
                // redraws it at once, without waiting for that thread.
                new Thread(new DownloadManagerTask(parent, 3)).start();
                parent.downloads.clear();
                parent.adapter.notifyDataSetChanged();
                break;
            case 1:
                ((EditPostActivity) this.target).submitting.set(false);
                break;
            // Here the target is a BackPressCallback, and the activity that gets finished is the
            // one held in its cls field.
            case 2:
                ((EditPostActivity) ((BackPressCallback) this.target).cls).finish();
                break;
            case 3:
                BaseActivity activity3 = (BaseActivity) this.target;

                // Opens a fixed web page in whichever app handles VIEW intents.
                Intent action = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://translations.example/collaboration/project?id=PROJECT_ID"));
                activity3.startActivity(action);
                break;
            case 4: {
                final PostActivity parent3 = (PostActivity) this.target;

                parent3.finish();
                break;
            }
            case 5:
                SavedSearchesActivity activity5 = (SavedSearchesActivity) this.target;

                // Empties the saved items, rebuilds the pager's fragments and hands the filter an
                // empty list, so all three agree that nothing is saved.
                activity5.items.clear();
                activity5.pagerAdapter.refreshFragments();
                activity5.filter.setItems(new ArrayList<>());
                break;
            case 6:
                ((BrowsePoolsActivity) this.target).startSearch("");
                break;
            case 7:
                ((MainMenuHandler) this.target).b();
                break;
            case 8:
                PurchaseCallback croller = (PurchaseCallback) this.target;

                croller.confirm();
                break;
            case 9:
                ((ActionContext) this.target).perform();
                break;
            case 10:
                PostViewHolder outer = (PostViewHolder) this.target;

                // Maps the button index to a post action: 0 download, 1 favourite, 2 upvote, 3
                // downvote, 4 comments. Any other index does nothing. Each action is a
                // performClick, so the button's own listener does the work.
                switch (which) {
                    case 0:
                        outer.downloadButton.performClick();
                        break;
                    case 1:
                        outer.favouriteButton.performClick();
                        break;
                    case 2:
                        outer.upvoteButton.performClick();
                        break;
                    case 3:
                        outer.downvoteButton.performClick();
                        break;
                    case 4:
                        outer.commentsButton.performClick();
                        break;
                }
                break;
            // The target is an ObjectAdapter whose wrapped object must be the PostActivity whose
            // slideshow is stopped.
            case 11:
                ((PostActivity) (((ObjectAdapter) this.target).wrapped)).stopSlideshow();
                break;
            case 12: {
                Context ctx2 = (Context) this.target;

                // Builds the system app-details settings intent for this app's own package, named
                // through a package URI with no fragment.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", ctx2.getPackageName(), (String) null);
                intent.setData(uri);
                ctx2.startActivity(intent);
                break;
            }
            case 13:
                ((AuthHelper) this.target).proceed();
                break;
            case 14:
                ((BrowseSetsActivity) this.target).resetSearch("", "", "");
                break;
            // Every kind not listed above, such as 15 or -1, lands here and treats the target as a
            // BrowseTagsActivity.
            default:
                ((BrowseTagsActivity) this.target).applySearch("");
        }
    }
}
