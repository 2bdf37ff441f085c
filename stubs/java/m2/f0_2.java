// Stand-in for media3 ExoPlayerImpl: keeps the player's own state (media item, prepare, play/pause, position, repeat, volume) and tells its listeners; no decoding or rendering.
package m2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.media.PlayerListener;

public class f0_2 implements ExoPlayer {
    public final g2.ListenerSet<PlayerListener> m = new g2.ListenerSet<>();
    /** The current media item (null before one is set). */
    public Object S;
    private final Handler handler;
    private d2.z_2 mediaItem;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private float volume = 1f;
    private long positionMs;
    private long playingSinceMs = -1;
    private boolean isPlaying;
    private boolean released;

    public f0_2(q_2 builder) {
        builder.w = true;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** setMediaSource(source): replaces the media and resets the position. */
    public void S(t2.u0_2 source) {
        f0();
        this.mediaItem = source.a;
        this.S = source.a;
        this.positionMs = 0;
        if (playingSinceMs >= 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        }
        final app.media.Timeline timeline = new app.media.Timeline(Collections.singletonList(source.a));
        m.send(l -> l.onTimelineChanged(timeline, 0));
        m.send(l -> l.onMediaItemTransition(mediaItem, 3));
        sendEvents(0, 1);
    }

    /** setRepeatMode(mode). */
    public void U(int mode) {
        f0();
        if (repeatMode != mode) {
            repeatMode = mode;
            m.send(l -> l.onRepeatModeChanged(mode));
            sendEvents(8);
        }
    }

    /** setVolume(volume), clamped to 0..1. */
    public void Y(float value) {
        f0();
        final float v = Math.max(0f, Math.min(1f, value));
        if (v != volume) {
            volume = v;
            m.send(l -> l.onVolumeChanged(v));
            sendEvents(22);
        }
    }

    @Override
    public void setVolume(float value) {
        Y(value);
    }

    /** prepare(): buffering, then ready on the player's looper. */
    public void M() {
        f0();
        // With no media this returns and stays idle, whereas ExoPlayer moves to the ended state
        // when prepared with an empty playlist.
        if (playbackState != STATE_IDLE || mediaItem == null) {
            return;
        }
        setState(STATE_BUFFERING);
        // The ready state follows on the next looper turn without loading anything, so no load
        // errors or later buffering ever occur here.
        handler.post(() -> {
            if (!released && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    /** Checks the call comes from the player's thread. */
    public void f0() {
        if (released) {
            return;
        }
        if (Looper.myLooper() != handler.getLooper()) {
            android.util.Log.w("ExoPlayerImpl", "Player is accessed on the wrong thread.");
        }
    }

    /** updatePlayWhenReady(reason, playWhenReady). */
    public void c0(int reason, boolean value) {
        if (released || playWhenReady == value) {
            return;
        }
        playWhenReady = value;
        m.send(l -> l.onPlayWhenReadyChanged(value, reason));
        m.send(l -> l.onPlayerStateChanged(value, playbackState));
        updateIsPlaying();
        sendEvents(5);
    }

    /** release(). */
    public void N() {
        if (released) {
            return;
        }
        positionMs = getCurrentPosition();
        playingSinceMs = -1;
        isPlaying = false;
        playbackState = STATE_IDLE;
        released = true;
        m.release();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int state) {
        playbackState = state;
        m.send(l -> l.onPlaybackStateChanged(state));
        m.send(l -> l.onPlayerStateChanged(playWhenReady, state));
        updateIsPlaying();
        sendEvents(4);
    }

    private void updateIsPlaying() {
        boolean now = playWhenReady && playbackState == STATE_READY;
        if (now == isPlaying) {
            return;
        }
        if (now) {
            playingSinceMs = SystemClock.elapsedRealtime();
        } else {
            positionMs = getCurrentPosition();
            playingSinceMs = -1;
        }
        isPlaying = now;
        m.send(l -> l.onIsPlayingChanged(now));
        sendEvents(7);
    }

    private void sendEvents(Integer... events) {
        Set<Integer> set = new HashSet<>();
        Collections.addAll(set, events);
        final d2.l0_2 batch = new d2.l0_2(set);
        m.send(l -> l.onEvents(this, batch));
    }

    @Override
    public void addListener(PlayerListener listener) {
        m.a(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        m.remove(listener);
    }

    @Override
    public void prepare() {
        M();
    }

    @Override
    public void play() {
        c0(1, true);
    }

    @Override
    public void pause() {
        c0(1, false);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        c0(1, value);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public long getCurrentPosition() {
        // Position grows with elapsed time without bound, so playback never reaches an end, and
        // the ended state and the repeat mode have no effect here.
        return playingSinceMs < 0 ? positionMs : positionMs + (SystemClock.elapsedRealtime() - playingSinceMs);
    }

    @Override
    public long getDuration() {
        // This is the same fixed value whatever media is set, whereas ExoPlayer reports the
        // media's duration once it is known.
        return -9223372036854775807L;
    }

    @Override
    public void seekTo(long target) {
        f0();
        final app.media.PlaybackPosition old = new app.media.PlaybackPosition(mediaItem, 0, getCurrentPosition());
        positionMs = Math.max(0, target);
        if (playingSinceMs >= 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        }
        final app.media.PlaybackPosition now = new app.media.PlaybackPosition(mediaItem, 0, positionMs);
        m.send(l -> l.onPositionDiscontinuity(1));
        m.send(l -> l.onPositionDiscontinuity(old, now, 1));
        sendEvents(11);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int mode) {
        U(mode);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public d2.z_2 getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void release() {
        N();
    }
}
