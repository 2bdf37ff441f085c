/*
 * Abstract database type whose one added member supplies the query DAO.
 */
package se.fenvefen.tws.data.db.query;

import querydao.QueryDao;

import storage.SeenDao;

public abstract class AppQueryDatabase extends SeenDao {
    public abstract QueryDao queryDao();
}
