// Stand-in for media3 MediaSource.
package app.source;

public interface MediaSource {
}
