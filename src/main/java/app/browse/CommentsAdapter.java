/*
 * Binds a list of Comment objects into comment cards in a RecyclerView. Each bind fills the
 * creator, details and a colored score, rebuilds the content area from the comment's quote blocks
 * through bindContentParts, and attaches fresh listeners for report, options, voting, reply and
 * creator taps. The vote and reply listeners of one row share a single ActionContext.
 * showVoteResult writes a returned score back into the comment and shows a snackbar for the vote
 * outcome. The activity is held through a WeakReference, so the adapter does not keep it alive.
 */
package app.browse;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y1_2;

import app.zaldetro.model.Comment;
import app.zaldetro.model.QuoteBlock;
import app.callbacks.ClickHandler;
import app.callbacks.ItemClickListener;
import app.settings.AppPreferences;
import actions.ActionContext;
import formatting.TextFormatter;
import app.request.ApiRequest;
import navigation.Navigator;
import util.ListValueLabels;
import base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONObject;

import se.fenvefen.tws.CommentsActivity;
import se.fenvefen.tws.store.R;

public final class CommentsAdapter extends RecyclerView.Adapter {
    public final AppPreferences callback;
    public final WeakReference<BaseActivity> activityRef;
    public final RecyclerView recyclerView;
    public final ActivityHelper helper;
    public final TextFormatter session;
    public final ArrayList items;

    public CommentsAdapter(ArrayList items, CommentsActivity activity, AppPreferences callback, RecyclerView recyclerView, boolean hasSource) {
        this.items = items;
        helper = new ActivityHelper(activity);
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.recyclerView = recyclerView;
        session = TextFormatter.getInstance();
    }

    // Text blocks are added as views; an opening quote block nests the following blocks until its closing block.
    public final void bindContentParts(final LinkedList<QuoteBlock> blocks, final LinearLayout contentRow, final Context context) {
        QuoteBlock currentBlock;

        // poll() consumes the shared queue, so a nested call removes the blocks it renders, and
        // the outer loop resumes after the matching closing block.
        while ((currentBlock = blocks.poll()) != null) {
            if (currentBlock.text != null) {
                TextView child = (TextView)
                        LayoutInflater.from(context).inflate(R.layout.adapter_comment_text_item, contentRow, false);
                child.setText(session.format(currentBlock.text));
                child.setMovementMethod(LinkMovementMethod.getInstance());
                contentRow.addView(child);
            } else {
                // An opening block inflates a quote card and recurses into its inner content row.
                // For example, text A, open, text B, close, text C gives A, then a quote card
                // holding B, then C.
                if (currentBlock.opening) {
                    CardView child = (CardView) LayoutInflater.from(context)
                            .inflate(R.layout.adapter_comment_quote_item, contentRow, false);
                    contentRow.addView(child);

                    bindContentParts(blocks, child.findViewById(R.id.lLContent), context);
                } else {
                    // A closing block ends this level; at the top level it also stops any blocks
                    // after it from being shown.
                    break;
                }
            }
        }
    }

    public final void showVoteResult(final JSONObject json, ApiRequest r, BaseActivity activity, Comment comment) {
        // A null response leaves the comment and the screen unchanged.
        if (json != null) {
            y1_2 result = new y1_2(json, r, false);
            // Only the model's score is updated; the row is not rebound here.
            comment.score = result.b;

            // Ordinals 0 to 3 map to voted up, voted down, up vote removed and down vote removed;
            // any other ordinal shows nothing.
            switch (ListValueLabels.ordinal(result.a)) {
                case 0:
                    Navigator.showSnackbar(recyclerView,
                            activity.getString(R.string.action_voted_up), -1);
                    break;
                case 1:
                    Navigator.showSnackbar(recyclerView,
                            activity.getString(R.string.action_voted_down), -1);
                    break;
                case 2:
                    Navigator.showSnackbar(recyclerView,
                            activity.getString(R.string.action_voted_removed_up), -1);
                    break;
                case 3:
                    Navigator.showSnackbar(recyclerView,
                            activity.getString(R.string.action_voted_removed_down), -1);
                    break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CommentViewHolder cHolder = (CommentViewHolder) holder;
        // The holder's current adapter position replaces the passed index and picks the comment
        // from items.
        i = cHolder.getAdapterPosition();
        ImageButton reportButton = cHolder.report;
        LinearLayout content = cHolder.content;
        TextView score = cHolder.score;
        Comment item = (Comment) items.get(i);

        TextView creatorTextView = cHolder.creator;
        creatorTextView.setText(item.bodyHtml);

        TextView id = cHolder.details;
        id.setText(id.getContext().getString(
                R.string.comment_item_details, item.id, item.createdAt));

        Button votePlus = cHolder.voteUp;
        // Re-enabling both vote buttons on every bind resets any state left on a recycled holder.
        votePlus.setEnabled(true);

        Button voteMinus = cHolder.voteDown;
        voteMinus.setEnabled(true);

        {
            int scoreValue = item.score;
            int textColor = R.color.colorTextDarker;
            // Positive scores show in green, negative in bright red and zero in the darker text
            // color; a score of -3 shows as "-3" in red.
            if (scoreValue > 0) textColor = R.color.colorGreen;
            else if (scoreValue < 0) textColor = R.color.colorRedBright;

            score.setText(String.valueOf(scoreValue));
            score.setTextColor(score.getContext().getResources().getColor(textColor));
        }

        // Old child views must go first, because a recycled holder still holds the previous
        // comment's content.
        content.removeAllViews();
        // A copy of the blocks is passed, because bindContentParts empties the queue it reads.
        bindContentParts(new LinkedList<>(item.blocks), content, content.getContext());

        BaseActivity activity = activityRef.get();

        { // Report button
            reportButton.setVisibility(View.VISIBLE);
            reportButton.setEnabled(true);
            reportButton.setOnClickListener(new ItemClickListener(2, this, cHolder, item));
        }

        LinearLayout buttons = cHolder.buttons;
        ImageView dropdown = cHolder.options;

        // The button row starts hidden and the arrow unrotated on each bind, so a recycled holder
        // does not keep an expanded state.
        buttons.setVisibility(View.GONE);
        dropdown.setRotation(0.f);
        dropdown.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(cHolder, 6));

        // One context object serves the up, down and reply listeners of this row; the trailing 0
        // and 1 tell the up and down buttons apart.
        ActionContext batchedContext = new ActionContext(this, 17);
        votePlus.setOnClickListener(new ActionClickListener(this, cHolder, batchedContext, item, 0));
        voteMinus.setOnClickListener(new ActionClickListener(this, cHolder, batchedContext, item, 1));

        final Button reply = cHolder.reply;

        reply.setOnClickListener(new ActionClickListener(batchedContext, cHolder, this, item));
        // The activity comes from the weak reference and can be null if it was collected; it is
        // passed to the handler as it is.
        creatorTextView.setOnClickListener(new ClickHandler(5, activity, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching gives correct layout params and leaves
        // the attaching to RecyclerView.
        CardView view = (CardView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_comment_item, viewGroup, false);

        return new CommentViewHolder(view);
    }
}
