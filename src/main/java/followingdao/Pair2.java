package followingdao;

import counters.Counter;
import storage.SeenDao;

/**
 * DAO of the FollowingPost table (database and insert adapter, set by
 * AppFollowingPostDatabase_Impl); the same class also serves as a plain pair of first and second.
 */
public final class Pair2 {
    public SeenDao database;
    public Counter counter;
    public Object first;
    public Object second;
}
