package query;

import app.data.DaoQuery;
import c5.a_2;
import c5.c_2;
import hg.l_2;

/**
 * FollowingPost calls keyed by a number, run through the Room runner. Built with a post id (kind
 * 1) it finds that post's row. Built with a time and a post id, kind 1 deletes the rows stored at
 * or after them and kind 2 those stored at or before them, the post id breaking a tie of times as
 * in the list's order.
 */
public final class PostIdMatcher implements l_2 {
    public final long value;
    public final int postId;
    public final boolean byPostId;
    public final int kind;

    public PostIdMatcher(int postId, int kind) {
        this.value = postId;
        this.postId = postId;
        this.byPostId = true;
        this.kind = kind;
    }

    public PostIdMatcher(long timestamp, int postId, int kind) {
        this.value = timestamp;
        this.postId = postId;
        this.byPostId = false;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        a_2 connection = (a_2) input;
        String sql;
        if (byPostId) {
            sql = "SELECT * FROM `FollowingPost` WHERE `postId` = ? LIMIT 1";
        } else if (kind == 1) {
            sql = "DELETE FROM `FollowingPost` WHERE (`timestamp`, `postId`) >= (?, ?)";
        } else {
            sql = "DELETE FROM `FollowingPost` WHERE (`timestamp`, `postId`) <= (?, ?)";
        }
        c_2 s = connection.L(sql);
        try {
            s.bindLong(1, value);
            if (!byPostId) s.bindLong(2, postId);
            boolean found = s.I();
            return byPostId && found ? DaoQuery.readFollowingPost(s) : null;
        } finally {
            s.close();
        }
    }
}
