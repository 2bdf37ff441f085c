/*
 * Handles clicks on list-row views with one class. The kind picks a branch in onClick, and the
 * three object slots are cast to whatever that branch needs, such as an adapter, an item and a
 * view holder. The branches cover deleting and retrying downloads, reporting comments, selecting
 * or opening grid posts, opening comments, opening child posts and saving followed tags. Work that
 * leaves the UI thread runs on a newly started Thread, while view changes happen directly inside
 * the click.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;
import app.browse.ActivityHelper;
import app.browse.CommentReportCallback;
import app.browse.CommentViewHolder;
import app.browse.CommentsAdapter;
import app.browse.GridViewHolder;
import app.browse.PostAdapter;
import app.browse.PostGridAdapter;
import dialogs.AlertDialogBuilder;
import app.dispatch.DispatchTask;
import app.dispatch2.DownloadItem;
import navigation.Navigator;
import app.post.PoolOrPostClickListener;
import app.settings.AppPreferences;
import app.ui.AlertDialogHandle;
import app.viewholder.PostViewHolder;
import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.PressableImageView;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * The slots are typed per kind; for example, kind 0 expects an adapter, a download item and a
     * view holder, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ItemClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 5 and stores the list, activity and holder; the adapter argument is not kept.
     */
    public ItemClickListener(PostAdapter adapter, LinkedList first, PostActivity second, PostViewHolder third) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0:
                MultiTypeAdapter outer = (MultiTypeAdapter) this.first;
                final DownloadItem outerItem = (DownloadItem) this.second;
                final DownloadViewHolder itemBinding = (DownloadViewHolder) this.third;

                // Deletion runs on a background thread. Meanwhile the delete button is disabled
                // and the card is dimmed to half opacity, and MultiTypeAdapter restores both the
                // next time the row is bound.
                new Thread(new DispatchTask(18, outer, outerItem)).start();
                ((PressableImageView) itemBinding.binding.deleteButton).setEnabled(false);
                ((CardView) itemBinding.binding.root).setAlpha(0.5F);
                break;
            case 1:
                final MultiTypeAdapter parentAdapter = (MultiTypeAdapter) this.first;
                final DownloadItem downloadItem = (DownloadItem) this.second;
                final Context itemContext = (Context) this.third;

                // Clearing the error first means that when this item is bound again, its error
                // panel is hidden.
                downloadItem.error = null;
                List orderList = parentAdapter.items;
                int index = orderList.indexOf(downloadItem);

                // indexOf returns -1 when the item is no longer in the list, so the removal and
                // the notify are skipped rather than sending a bad position.
                if (index >= 0) {
                    orderList.remove(downloadItem);
                    parentAdapter.notifyItemRemoved(index);
                }

                // The retry itself is handed to a new thread, together with the adapter, the item
                // and the context.
                new Thread(new com.applovin.impl.adview.q_2(21, parentAdapter, downloadItem, itemContext)).start();
                break;
            case 2:
                final CommentsAdapter adapter = (CommentsAdapter) this.first;
                final CommentViewHolder viewHolder = (CommentViewHolder) this.second;
                final Comment comment = (Comment) this.third;
                final ActivityHelper helper = adapter.helper;
                final View report = viewHolder.report;
                final ArrayList items = adapter.items;
                int reportId = report.getId();

                // The confirm dialog appears only if the holder's report view has the imgReport
                // id; otherwise the click does nothing.
                if (reportId == R.id.imgReport) {
                    Navigator.showConfirm(viewHolder.report.getContext(), false, new CommentReportCallback(helper, comment, viewHolder, items, adapter));
                }

                break;
            case 3:
                final PostGridAdapter parent4 = (PostGridAdapter) this.first;
                final GridViewHolder holder3 = (GridViewHolder) this.second;
                final Post post3 = (Post) this.third;

                // While any item is selected, a click goes to toggleFavourite for this holder.
                // With nothing selected, it opens the post detail at the holder's current binding
                // position.
                if (parent4.callbacks.getSelectedCount() > 0) {
                    parent4.toggleFavourite(holder3, post3);
                } else {
                    parent4.errorListener.openPostDetail(holder3.getBindingAdapterPosition());
                }
                break;
            case 4:
                final PostAdapter parent5 = (PostAdapter) this.first;
                final PostActivity owner2 = (PostActivity) this.second;
                final Post thread = (Post) this.third;

                // Skips the launch if the activity is finishing or destroyed. The thread is handed
                // over through the static pendingThread field rather than the intent; only the
                // compact flag travels, as the ifp extra.
                if (owner2 != null && !owner2.isFinishing() && !owner2.isDestroyed()) {
                    CommentsActivity.pendingThread = thread;
                    Intent intent = (new Intent(owner2, CommentsActivity.class)).putExtra("ifp", parent5.compact);
                    owner2.startActivity(intent);
                }
                break;
            case 5:
                final LinkedList features = (LinkedList) this.first;
                final PostActivity parent7 = (PostActivity) this.second;
                final PostViewHolder holder = (PostViewHolder) this.third;

                // A single id opens that post directly. For several ids, the joined text has its
                // spaces removed and is split on commas, so a join giving "12, 34" would list "12"
                // and "34" in a picker titled with the children button's text.
                if (features.size() == 1) {
                    Intent intent = new Intent(parent7, PostActivity.class);
                    intent.putExtra("id", (Serializable) features.get(0));
                    parent7.startActivity(intent);
                } else {
                    final String entries = PostAdapter.join(features).replace(" ", "");
                    final String[] strings = entries.split(",");

                    String title = holder.childrenButton.getText().toString();
                    AlertDialogBuilder builder = new AlertDialogBuilder(parent7, 0);
                    final PoolOrPostClickListener clickListener = new PoolOrPostClickListener(strings, parent7);

                    builder.setTitle(title);
                    builder.setItems(strings, clickListener);
                    builder.show();
                }
                break;
            default:
                EditText input = (EditText) this.first;
                final AppPreferences preferences12 = (AppPreferences) this.second;
                final AlertDialogHandle alertDialogHandle12 = (AlertDialogHandle) this.third;

                // The trimmed input is split on newlines and each line becomes one followed tag.
                // Empty input still yields one empty string, and individual lines are not trimmed.
                String rawValue = input.getText().toString().trim();
                String[] lines = rawValue.split("\n");

                String[] lines1 = lines;
                preferences12.saveFollowingTags(Arrays.asList(lines1));
                alertDialogHandle12.dismiss();
                break;
        }
    }
}
