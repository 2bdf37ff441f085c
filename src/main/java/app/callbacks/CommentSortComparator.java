package app.callbacks;

import java.util.Comparator;

import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;
import se.fenvefen.tws.CommentsActivity;

public final class CommentSortComparator implements Comparator {
    public final int sortOrder;

    public CommentSortComparator(int i2) {
        this.sortOrder = i2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Comment comment = (Comment) obj;
        Comment comment2 = (Comment) obj2;
        int i2 = this.sortOrder;
        // Order 0 sorts by ascending id, 1 by descending id, any other value by descending score.
        if (i2 == 0) {
            return Integer.compare(comment.id, comment2.id);
        }
        if (i2 == 1) {
            return Integer.compare(comment2.id, comment.id);
        }
        return Integer.compare(comment2.score, comment.score);
    }
}
