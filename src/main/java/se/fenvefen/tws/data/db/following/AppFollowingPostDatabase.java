/*
 * Abstract database type whose one added member supplies the following-post DAO.
 */
package se.fenvefen.tws.data.db.following;

import followingdao.Pair2;

import storage.SeenDao;

public abstract class AppFollowingPostDatabase extends SeenDao {
    public abstract Pair2 followingPostDao();
}
