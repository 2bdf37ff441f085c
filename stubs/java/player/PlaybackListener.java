// Stand-in for a media3 playback callback interface.
package player;

public interface PlaybackListener {
}
