// Stand-in for media3 DefaultTrackSelector.TrackInfo: one track of a group with its support.
package trackselection;

public class TrackInfo {
    public final int rendererIndex;
    public final Object trackGroup;
    public final int trackIndex;
    public final Parameters parameters;
    public final int support;

    public TrackInfo(int rendererIndex, Object trackGroup, int trackIndex, Parameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
