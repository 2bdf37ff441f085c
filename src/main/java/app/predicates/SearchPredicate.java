/*
 * Maps its kind to one statement whose single ? is bound to key, runs it, and returns a row only
 * for the two lookups. Kind 14 returns a DownloadItem read through DaoQuery.readDownload, and kind
 * 17 a QueryEntry. The deletes, and a lookup with no matching row, return null. Any kind other
 * than 14, 15 or 16 runs as 17.
 */
package app.predicates;

import app.data.DaoQuery;
import c5.a_2;
import c5.c_2;
import hg.l_2;
import querydata.QueryEntry;

/**
 * DAO calls keyed by one string, run through the Room runner. Kind 14 finds a download by id, 15
 * deletes it; 16 deletes a saved query, 17 finds it.
 */
public final class SearchPredicate implements l_2 {
    public final String key;
    public final int kind;

    public SearchPredicate(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        a_2 connection = (a_2) input;
        String sql;
        switch (kind) {
            case 14:
                sql = "SELECT * FROM `Download` WHERE `id` = ? LIMIT 1";
                break;
            case 15:
                sql = "DELETE FROM `Download` WHERE `id` = ?";
                break;
            case 16:
                sql = "DELETE FROM `Query` WHERE `query` = ?";
                break;
            default:
                sql = "SELECT * FROM `Query` WHERE `query` = ? LIMIT 1";
                break;
        }
        c_2 s = connection.L(sql);
        try {
            s.bindText(1, key);
            boolean found = s.I();
            if (kind == 14) {
                return found ? DaoQuery.readDownload(s) : null;
            }
            // Only the query and timestamp columns are read from the Query row.
            if (kind == 17) {
                return found ? new QueryEntry(s.getText(s.getColumnIndex("query")), s.getLong(s.getColumnIndex("timestamp"))) : null;
            }
            return null;
        } finally {
            // The statement is closed in finally, so it is released on every return path and on an
            // exception.
            s.close();
        }
    }
}
