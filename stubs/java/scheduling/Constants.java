// Stand-in for the Firestore index backfill scheduling constants.
package scheduling;

public final class Constants {
    public static final long initialDelay = 15000L;
}
