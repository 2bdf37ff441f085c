// Stand-in for media3's Player.Listener: every callback does nothing unless overridden.
package common;

import text.CueGroup;

public interface PlayerListener {
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    default void onCues(CueGroup cues) {
    }

    default void onMetadata(Metadata metadata) {
    }
}
