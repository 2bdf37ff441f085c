/*
 * Abstract database type whose one added member supplies the downloads DAO.
 */
package se.fenvefen.tws.data.db.downloads;

import app.dispatch2.MultiTypeHolder;

import storage.SeenDao;

public abstract class AppDownloadsDatabase extends SeenDao {
    public abstract MultiTypeHolder downloadDao();
}
