/*
 * Takes the Counter insert adapter from the DAO object given for its kind and inserts every entry
 * through the connection passed as input.
 */
package daostatements;

import app.dispatch2.MultiTypeHolder;
import app.tasks2.RequestTask;
import c5.a_2;
import counters.Counter;
import followingdao.Pair2;
import hg.l_2;
import querydao.QueryDao;
import seendao.SeenRecordDao;

/**
 * Inserts entries through a DAO's insert adapter, run through the Room runner: kind 9 downloads,
 * 10 followed posts, 11 log lines, 17 queries, 18 seen posts.
 */
public final class DaoStatement implements l_2 {
    public final int kind;
    public final Object dao;
    public final Object[] entries;

    public DaoStatement(int kind, Object dao, Object[] entries) {
        this.kind = kind;
        this.dao = dao;
        this.entries = entries;
    }

    @Override
    public Object invoke(Object input) {
        Counter adapter;
        // Each kind expects the matching DAO class in dao; a mismatch fails with a
        // ClassCastException.
        switch (kind) {
            case 9:
                adapter = (Counter) ((MultiTypeHolder) dao).second;
                break;
            case 10:
                adapter = ((Pair2) dao).counter;
                break;
            case 11:
                adapter = (Counter) ((RequestTask) dao).value;
                break;
            case 17:
                adapter = ((QueryDao) dao).counter;
                break;
            // Kind 18 and any kind not listed above read the adapter from a SeenRecordDao.
            default:
                adapter = ((SeenRecordDao) dao).counter;
                break;
        }
        // The input must be an a_2 connection. The method always returns null.
        adapter.insert((a_2) input, entries);
        return null;
    }
}
