/*
 * Abstract database type whose one added member supplies the log DAO.
 */
package se.fenvefen.tws.data.db.logs;

import app.tasks2.RequestTask;

import storage.SeenDao;

public abstract class AppLogDatabase extends SeenDao {
    public abstract RequestTask logDao();
}
