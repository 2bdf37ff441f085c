// Stand-in for media3 Player.Listener: the player's state-change callbacks (all optional).
package app.media;

import d2.c0_2;
import d2.d1_2;
import d2.e0_2;
import d2.i0_2;
import d2.j0_2;
import d2.k0_2;
import d2.l0_2;
import d2.o0_2;
import d2.x0_2;
import d2.z0_2;
import d2.z_2;

import java.util.List;

/**
 * Every callback defaults to doing nothing, so an implementer overrides only the ones it needs;
 * overriding one overload of onCues or onPositionDiscontinuity leaves the other doing nothing.
 */
public interface PlayerListener {
    default void onAudioSessionIdChanged(int sessionId) {
    }

    default void onAvailableCommandsChanged(k0_2 commands) {
    }

    default void onCues(text.CueGroup cueGroup) {
    }

    default void onCues(List cues) {
    }

    default void onEvents(o0_2 player, l0_2 events) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onMediaItemTransition(z_2 mediaItem, int reason) {
    }

    default void onMediaMetadataChanged(c0_2 metadata) {
    }

    default void onMetadata(e0_2 metadata) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onPlaybackParametersChanged(j0_2 parameters) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayerError(i0_2 error) {
    }

    default void onPlayerErrorChanged(i0_2 error) {
    }

    default void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeEnabledChanged(boolean enabled) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onTrackSelectionParametersChanged(x0_2 parameters) {
    }

    default void onTracksChanged(z0_2 tracks) {
    }

    default void onVideoSizeChanged(d1_2 videoSize) {
    }

    default void onVolumeChanged(float volume) {
    }
}
