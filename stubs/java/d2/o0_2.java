// Stand-in for media3 Player: the playback state a player exposes (states: 1 idle, 2 buffering, 3 ready, 4 ended).
package d2;

public interface o0_2 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(app.media.PlayerListener listener);

    void removeListener(app.media.PlayerListener listener);

    void prepare();

    void play();

    void pause();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long positionMs);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    float getVolume();

    void setVolume(float volume);

    z_2 getCurrentMediaItem();

    void release();
}
