// Stand-in for media3's media period queue tracker: the queued period ids and the one being read.
package app.playlist;

public class PlaylistHolder {
    /** The queued period ids, an immutable list. */
    public collect.ImmutableList items;
    public Object readingPeriodId;
}
