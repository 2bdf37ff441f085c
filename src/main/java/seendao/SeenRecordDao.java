/*
 * Finds which of a set of post ids have rows in the Seen table. It builds an IN query with one
 * placeholder per id and runs it through SeenPostRepository.perform on database. The database
 * field must be set before findByIds is called.
 */
package seendao;

import java.util.ArrayList;
import java.util.List;

import app.data.seen.SeenPost;
import c5.a_2;
import c5.c_2;
import counters.Counter;
import hg.l_2;
import repository.SeenPostRepository;
import storage.SeenDao;

/**
 * DAO of the Seen table. AppSeenDatabase_Impl sets database and the insert adapter.
 */
public final class SeenRecordDao {
    public SeenDao database;
    public Counter counter;

    /**
     * The seen rows among the given post ids.
     */
    public List findByIds(List ids) {
        StringBuilder sql = new StringBuilder("SELECT * FROM `Seen` WHERE `postId` IN (");
        for (int i = 0; i < ids.size(); i++) {
            // Every placeholder but the first gets a comma before it, so three ids give IN
            // (?,?,?).
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        return (List) SeenPostRepository.perform(database, true, false, new l_2() {
            @Override
            public Object invoke(Object input) {
                c_2 s = ((a_2) input).L(sql.toString());
                try {
                    for (int i = 0; i < ids.size(); i++) {
                        // SQL parameters count from 1, hence i + 1. Each id must be a Number, and
                        // its long value is the one bound.
                        s.bindLong(i + 1, ((Number) ids.get(i)).longValue());
                    }
                    ArrayList<SeenPost> seen = new ArrayList<>();
                    // Each row read becomes a SeenPost that holds only its postId column. The list
                    // follows the order in which the query returns rows and is not sorted to match
                    // ids.
                    while (s.I()) {
                        seen.add(new SeenPost(s.getInt(s.getColumnIndex("postId"))));
                    }
                    return seen;
                } finally {
                    // The statement is closed in finally, so it is released even when binding or
                    // reading throws.
                    s.close();
                }
            }
        });
    }
}
