// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): the index backfiller.
package local;

public class Constants {
    public static final long backfillDelay = 60000L;

    public SqlDatabase database;
}
