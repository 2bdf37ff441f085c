/*
 * Orders Comment objects for a comment list, using a mode fixed at construction.
 */
package app.callbacks;

import java.util.Comparator;

import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;
import se.fenvefen.tws.CommentsActivity;

public final class CommentSortComparator implements Comparator {
    public final int sortOrder;

    public CommentSortComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Comment comment = (Comment) first;
        Comment comment2 = (Comment) second;
        // Mode 0 sorts by id ascending and mode 1 by id descending. Any other mode sorts by score
        // descending, so scores 3 and 7 put the comment with 7 first.
        if (this.sortOrder == 0) {
            return Integer.compare(comment.id, comment2.id);
        }
        if (this.sortOrder == 1) {
            return Integer.compare(comment2.id, comment.id);
        }
        return Integer.compare(comment2.score, comment.score);
    }
}
