// Stand-in for media3's playlist MediaSourceHolder: one source and its latest timeline.
package app.player;

import app.media.Timeline;

public class SourceHolder {
    public final Object uid = new Object();
    public Timeline timeline = Timeline.EMPTY;
}
