// Stand-in for media3 DefaultTrackSelector.TrackInfo.Factory.
package selection;

public interface TrackInfoFactory {
    collect.RegularImmutableList create(int rendererIndex, common.TrackGroup trackGroup, int[] formatSupports);
}
