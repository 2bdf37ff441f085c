// Stand-in for media3 DefaultTrackSelector.TrackInfo: one track of a group with its support.
package trackselection;

public class TrackInfo {
    public TrackInfo(int rendererIndex, Object trackGroup, int trackIndex, Parameters parameters, int support) {
    }
}
