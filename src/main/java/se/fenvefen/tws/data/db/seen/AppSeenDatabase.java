/*
 * Abstract database type whose one added member supplies the seen-records DAO.
 */
package se.fenvefen.tws.data.db.seen;

import seendao.SeenRecordDao;

import storage.SeenDao;

public abstract class AppSeenDatabase extends SeenDao {
    public abstract SeenRecordDao seenDao();
}
