// Stand-in for media3's TrackGroup: a group of formats of one kind.
package common;

public class TrackGroup {
    public final int length;
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
