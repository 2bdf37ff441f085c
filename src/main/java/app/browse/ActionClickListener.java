/*
 * Handles taps on a comment's upvote, downvote and reply controls, with the branch fixed by the
 * mode passed at construction. A vote disables both vote buttons and starts an ApiTask that POSTs
 * a score for the comment. A reply opens a dialog with a text field pre-filled with a quote of the
 * comment. The dialog hands the text field and a CommentSubmitHolder to its post button.
 */
package app.browse;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import actions.ActionContext;
import app.settings.AppPreferences;
import app.zaldetro.model.Comment;
import app.callbacks.ActionDialogListener;
import app.request.CommentDownvoteRequest;
import api.ApiTask;
import app.request.CommentUpvoteRequest;
import dispatch.CommentSubmitHolder;

import se.fenvefen.tws.store.R;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 upvotes, 1 downvotes, and any other value opens the reply
   * dialog.
   */
  public final int mode;
  public final CommentsAdapter owner;
  public final CommentViewHolder holder;
  public final Comment comment;
  public final ActionContext host;

  /**
   * This constructor always sets mode 2, so the listener it builds only ever opens the reply
   * dialog.
   */
  public ActionClickListener(
      ActionContext actionContext, CommentViewHolder commentViewHolder, CommentsAdapter commentsAdapter, Comment comment) {
    this.mode = 2;
    this.owner = commentsAdapter;
    this.holder = commentViewHolder;
    this.comment = comment;
    this.host = actionContext;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        // Disabling the tapped button and the opposite vote button stops a second vote on the same
        // comment while this request is still running.
        view.setEnabled(false);
        CommentViewHolder commentViewHolder = this.holder;
        commentViewHolder.voteDown.setEnabled(false);
        Comment comment = this.comment;
        // The URL is built from the comment id plus the "/comments/" and "/votes.json?score=1"
        // pieces. The score of 1 is the only difference from the downvote branch.
        String url = l0.a_2.f(comment.id, "/comments/", "/votes.json?score=1");
        CommentUpvoteRequest request = new CommentUpvoteRequest(url, "POST");
        AppPreferences prefs = this.owner.callback;
        ActionContext actionContext = this.host;
        // The holder and the comment are passed to the task along with the request, so the task
        // has access to the row that started the vote.
        new ApiTask(actionContext, request, prefs, commentViewHolder, null, comment).execute();
        break;
      }
      case 1: {
        view.setEnabled(false);
        CommentViewHolder commentViewHolder = this.holder;
        commentViewHolder.voteUp.setEnabled(false);
        Comment comment = this.comment;
        // Same as the upvote branch, but with score=-1 and with the up button disabled instead.
        String url = l0.a_2.f(comment.id, "/comments/", "/votes.json?score=-1");
        CommentDownvoteRequest request = new CommentDownvoteRequest(url, "POST");
        AppPreferences prefs = this.owner.callback;
        ActionContext actionContext = this.host;
        new ApiTask(actionContext, request, prefs, commentViewHolder, null, comment).execute();
        break;
      }
      default: {
        CommentViewHolder commentViewHolder = this.holder;
        Context ctx = commentViewHolder.reply.getContext();
        Comment comment = this.comment;
        // Created before the dialog so the post button's listener can submit through the same
        // adapter, holder and host.
        CommentSubmitHolder commentSubmitHolderNew = new CommentSubmitHolder(this.host, commentViewHolder, this.owner, comment);
        dialogs.AlertDialogBuilder dialogBuilder = new dialogs.AlertDialogBuilder(ctx, 0);
        dialogBuilder.setTitle(ctx.getString(R.string.comment_reply_title));
        TextView inputReplyDialog = new EditText(ctx);
        inputReplyDialog.setHint(ctx.getString(R.string.comment_reply_hint));
        inputReplyDialog.setSingleLine(false);
        inputReplyDialog.setLines(8);
        // The prefill quotes the author and body. For example, creatorName "Mod", creatorId 7 and
        // body "hi" give: [quote]"Mod":/users/7 said:, a newline, hi, a newline, then [/quote]
        // followed by a space and two newlines. The cursor text therefore starts below the quote.
        inputReplyDialog.setText("[quote]\"" + comment.creatorName + "\":/users/" + comment.creatorId + " said:\n" + comment.body + "\n[/quote] \n\n");
        inputReplyDialog.setMaxLines(20);
        inputReplyDialog.setTextSize(15.0f);
        inputReplyDialog.setHintTextColor(ctx.getResources().getColor(R.color.colorDarkGrey));
        // Scrolling movement lets text longer than the visible lines be scrolled inside the field.
        inputReplyDialog.setMovementMethod(ScrollingMovementMethod.getInstance());
        inputReplyDialog.setImeOptions(16777216);
        inputReplyDialog.setInputType(147457);
        ui.DialogBuilder alertBuilder = dialogBuilder.setView(inputReplyDialog);
        // The post button gets both the submit holder and the input view, so the typed text is
        // read only when the button is pressed.
        alertBuilder.f(ctx.getString(R.string.comment_post_reply), new ActionDialogListener(8, commentSubmitHolderNew, inputReplyDialog));
        alertBuilder.setNegativeButton(android.R.string.cancel, null).g();
        break;
      }
    }
  }

  /**
   * This constructor takes the mode explicitly: 0 for upvote, 1 for downvote, and anything else
   * for reply.
   */
  public ActionClickListener(CommentsAdapter adapter, CommentViewHolder holder, ActionContext hostPopup, Comment comment, int i) {
    this.mode = i;
    this.owner = adapter;
    this.holder = holder;
    this.host = hostPopup;
    this.comment = comment;
  }
}
