/*
 * Player listener that reacts to only two events: when playback starts it calls into the concrete
 * player, and on a player error it shows a toast, reports the error and appends a detailed entry
 * to the app log. Every other callback has an empty body, so those events are ignored.
 */
package app.browse;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import ui.Toaster;

import d2.d1_2;
import d2.o0_2;
import app.media.PlaybackPosition;
import app.media.PlayerListener;
import app.media.Timeline;
import d2.x0_2;
import d2.z0_2;

import java.util.List;

import se.fenvefen.tws.store.R;

public final class VideoPlaybackListener implements PlayerListener {
    public final Context context;
    public final ExoPlayer player;

    public VideoPlaybackListener(Context context, ExoPlayer player) {
        this.context = context;
        this.player = player;
    }

    @Override
    public final void onAudioSessionIdChanged(int sessionId) {
    }

    @Override
    public final void onAvailableCommandsChanged(d2.k0_2 commands) {
    }

    @Override
    public final void onCues(text.CueGroup cueGroup) {
    }

    @Override
    public final void onEvents(o0_2 eventPlayer, d2.l0_2 events) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Only the change to playing acts; a change to not playing does nothing.
        if (isPlaying) {
            // The cast requires the player given to the constructor to be an m2.f0_2; any other
            // ExoPlayer would throw ClassCastException here on the first switch to playing.
            m2.f0_2 exoPlayer = (m2.f0_2) this.player;
            exoPlayer.f0();
            exoPlayer.S.toString();
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(d2.z_2 mediaItem, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(d2.c0_2 metadata) {
    }

    @Override
    public final void onMetadata(d2.e0_2 metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(d2.j0_2 parameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onPlayerError(d2.i0_2 error) {
        Context context = this.context;
        // context serves both the toast and the string resource lookup, so it must still be usable
        // when the error arrives.
        Toaster.getInstance(context).show(context.getString(R.string.post_video_error, error.getMessage()), false);
        // The same code from error.a() feeds both the short report and the log entry; the log
        // entry adds message and cause on separate lines, as in "Video error, code: X,
        // logs:\n<message>\nCause: \n<cause>".
        com.bumptech.glide.f_2.t("Video error, code: ".concat(error.a()));
        com.bumptech.glide.f_2.v(error);
        app.playback.CompositeHolder.getLogInstance(context).logMessage("Video error, code: " + error.a() + ", logs:\n" + error.getMessage()
                + "\nCause: \n" + error.getCause());
    }

    @Override
    public final void onPlayerErrorChanged(d2.i0_2 error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(x0_2 parameters) {
    }

    @Override
    public final void onTracksChanged(z0_2 tracks) {
    }

    @Override
    public final void onVideoSizeChanged(d1_2 videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    /**
     * Both onCues overloads, one taking a CueGroup and one a plain list, ignore cues.
     */
    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
    }
}
