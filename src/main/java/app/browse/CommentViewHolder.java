/*
 * Holds the views of one comment card, each looked up by id once when the holder is made, so that
 * CommentsAdapter can reuse them on every bind. The report button, options arrow, vote and reply
 * buttons get their click listeners during binding, and the content row receives the nested text
 * and quote views. Each id must exist in the inflated card layout, or findViewById leaves that
 * field null.
 */
package app.browse;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton report;
    public final ImageView options;
    public final Button voteUp, voteDown, reply;
    public final TextView creator, details, score;
    public final LinearLayout content, buttons;

    public CommentViewHolder(CardView cardView) {
        super(cardView);

        creator = cardView.findViewById(R.id.txtCreator);
        details = cardView.findViewById(R.id.txtDetails);
        content = cardView.findViewById(R.id.lLContent);
        score = cardView.findViewById(R.id.txtScore);
        buttons = cardView.findViewById(R.id.lLButtons);
        report = cardView.findViewById(R.id.imgReport);
        voteDown = cardView.findViewById(R.id.btnVoteDown);
        voteUp = cardView.findViewById(R.id.btnVoteUp);
        reply = cardView.findViewById(R.id.btnReply);
        options = cardView.findViewById(R.id.imgOptions);
    }
}
