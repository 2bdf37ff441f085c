/*
 * Each instance maps its kind to one fixed SQL statement and prepares it on the connection it is
 * given. A delete is run and returns null; a select reads every row into a list. readDownload and
 * readFollowingPost turn the current row into an entity by column name, and SearchPredicate reuses
 * readDownload for its single-row lookup. Any kind not named in the switch falls into the MyLog
 * delete.
 */
package app.data;

import java.util.ArrayList;

import app.dispatch2.DownloadItem;
import app.tasks2.LabelledTime;
import c5.a_2;
import c5.c_2;
import entities.FollowingPostEntity;
import hg.l_2;

/**
 * DAO calls without arguments, run through the Room runner. Kind 12 lists the downloads, 13 clears
 * them; 16 lists followed posts newest first, 17 oldest first (posts stored in the same
 * millisecond in post id order), 18 clears them; 19 lists the log
 * newest first, 20 clears it.
 */
public final class DaoQuery implements l_2 {
    public final int kind;

    public DaoQuery(int kind) {
        this.kind = kind;
    }

    /**
     * Columns are read by name, so their order in the table doesn't matter, but every listed
     * column must be present in the result.
     */
    public static DownloadItem readDownload(c_2 s) {
        return new DownloadItem(s.getText(s.getColumnIndex("id")), s.getLong(s.getColumnIndex("timestamp")),
                s.getInt(s.getColumnIndex("postId")), s.getText(s.getColumnIndex("extension")),
                s.getLong(s.getColumnIndex("size")), s.getText(s.getColumnIndex("title")),
                s.getText(s.getColumnIndex("md5")), s.getText(s.getColumnIndex("previewUrl")),
                s.getText(s.getColumnIndex("tags")), s.getText(s.getColumnIndex("generalTags")),
                s.getInt(s.getColumnIndex("score")), s.getInt(s.getColumnIndex("favCount")),
                s.getInt(s.getColumnIndex("type")), s.getText(s.getColumnIndex("details")),
                s.getText(s.getColumnIndex("error")));
    }

    public static FollowingPostEntity readFollowingPost(c_2 s) {
        return new FollowingPostEntity(s.getLong(s.getColumnIndex("timestamp")), s.getText(s.getColumnIndex("json")),
                s.getText(s.getColumnIndex("note")), s.getInt(s.getColumnIndex("postId")));
    }

    @Override
    public Object invoke(Object input) {
        a_2 connection = (a_2) input;
        String sql;
        switch (kind) {
            case 12:
                // Downloads come oldest first, unlike the followed posts of kind 16 and the log.
                sql = "SELECT * FROM `Download` ORDER BY `timestamp`";
                break;
            case 13:
                sql = "DELETE FROM `Download`";
                break;
            case 16:
                // postId breaks ties between rows with the same timestamp, so the order of such
                // rows is fixed rather than left to the database.
                sql = "SELECT * FROM `FollowingPost` ORDER BY `timestamp` DESC, `postId` DESC";
                break;
            case 17:
                sql = "SELECT * FROM `FollowingPost` ORDER BY `timestamp` ASC, `postId` ASC";
                break;
            case 18:
                sql = "DELETE FROM `FollowingPost`";
                break;
            case 19:
                sql = "SELECT * FROM `MyLog` ORDER BY `timeMillis` DESC";
                break;
            default:
                sql = "DELETE FROM `MyLog`";
                break;
        }
        c_2 s = connection.L(sql);
        try {
            // The delete kinds return null instead of a list once the statement has run.
            if (kind == 13 || kind == 18 || kind == 20) {
                s.I();
                return null;
            }
            // A table with no rows gives an empty list, not null; the element type depends on
            // kind.
            ArrayList list = new ArrayList();
            while (s.I()) {
                if (kind == 12) {
                    list.add(readDownload(s));
                } else if (kind == 19) {
                    list.add(new LabelledTime(s.getText(s.getColumnIndex("label")), s.getLong(s.getColumnIndex("timeMillis"))));
                } else {
                    list.add(readFollowingPost(s));
                }
            }
            return list;
        } finally {
            // The statement is closed in finally, also when reading a row throws.
            s.close();
        }
    }
}
