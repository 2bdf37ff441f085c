// Stand-in for media3 MediaSource.MediaSourceCaller: told when a source's timeline changes.
package app.player;

import app.media.Timeline;
import app.source.MediaSource;

public interface SourceCaller {
}
