// Stand-in for media3 MediaSource.MediaSourceCaller: the type a media source is prepared for.
package app.player;

public interface SourceCaller {
}
