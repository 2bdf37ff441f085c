/*
 * Gives the insert SQL for one of five tables, binds an entity's fields into its placeholders, and
 * runs a batch of entities through one compiled statement. createQuery and bind must stay in step:
 * bind numbers its parameters from 1 in the order the query lists the columns.
 */
package counters;

import app.data.seen.SeenPost;
import app.dispatch2.DownloadItem;
import app.tasks2.LabelledTime;
import c5.a_2;
import c5.c_2;
import entities.FollowingPostEntity;
import querydata.QueryEntry;

/**
 * Insert adapter of one table: kind 7 Download, 8 FollowingPost, 9 MyLog, 10 Query, 11 Seen. A row
 * with an existing key replaces the stored one.
 */
public final class Counter {
    /**
     * Kind 7 is Download, 8 FollowingPost, 9 MyLog and 10 Query; any other value is treated as
     * Seen.
     */
    public final int kind;

    public Counter(int kind) {
        this.kind = kind;
    }

    public String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `Download` (`id`,`timestamp`,`postId`,`extension`,`size`,`title`,`md5`,"
                        + "`previewUrl`,`tags`,`generalTags`,`score`,`favCount`,`type`,`details`,`error`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `FollowingPost` (`postId`,`timestamp`,`json`,`note`) VALUES (?,?,?,?)";
            case 9:
                // Plain INSERT, because MyLog has no primary key, so every call adds new rows.
                return "INSERT INTO `MyLog` (`label`,`timeMillis`) VALUES (?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `Query` (`query`,`timestamp`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `Seen` (`postId`) VALUES (?)";
        }
    }

    /**
     * The entity must be of the class that matches the kind, or the cast fails.
     */
    public void bind(c_2 statement, Object entity) {
        switch (kind) {
            case 7: {
                DownloadItem item = (DownloadItem) entity;
                statement.bindText(1, item.id);
                statement.bindLong(2, item.timestamp);
                statement.bindLong(3, item.postId);
                statement.bindText(4, item.extension);
                statement.bindLong(5, item.size);
                statement.bindText(6, item.title);
                statement.bindText(7, item.md5);
                statement.bindText(8, item.previewUrl);
                statement.bindText(9, item.tags);
                statement.bindText(10, item.generalTags);
                statement.bindLong(11, item.score);
                statement.bindLong(12, item.favCount);
                statement.bindLong(13, item.type);
                statement.bindText(14, item.details);
                statement.bindText(15, item.error);
                return;
            }
            case 8: {
                FollowingPostEntity post = (FollowingPostEntity) entity;
                statement.bindLong(1, post.postId);
                statement.bindLong(2, post.timestamp);
                statement.bindText(3, post.json);
                statement.bindText(4, post.note);
                return;
            }
            case 9: {
                LabelledTime log = (LabelledTime) entity;
                statement.bindText(1, log.label);
                statement.bindLong(2, log.timeMillis);
                return;
            }
            case 10: {
                QueryEntry query = (QueryEntry) entity;
                statement.bindText(1, query.query);
                statement.bindLong(2, query.timestamp);
                return;
            }
            // Any kind other than 7 to 10 expects a SeenPost.
            default:
                statement.bindLong(1, ((SeenPost) entity).postId);
        }
    }

    /**
     * The statement is compiled once for the whole batch. Each entity is then reset, bound and
     * passed to I(); an empty array compiles and closes the statement without binding anything.
     */
    public void insert(a_2 connection, Object[] entities) {
        c_2 statement = connection.L(createQuery());
        try {
            for (Object entity : entities) {
                statement.reset();
                bind(statement, entity);
                statement.I();
            }
        } finally {
            // Closing happens in finally, so the statement is released even if an entity fails
            // partway. Entities handled before the failure are not undone here.
            statement.close();
        }
    }
}
