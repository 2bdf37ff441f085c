// Stand-in for media3's playlist timeline: the timelines of the playlist's sources in order.
package app.player;

import app.media.Timeline;

import java.util.ArrayList;
import java.util.List;

public class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] timelines) {
        super(flatten(timelines));
        this.timelines = timelines;
    }

    private static List<Object> flatten(Timeline[] timelines) {
        List<Object> items = new ArrayList<>();
        for (Timeline t : timelines) {
            items.addAll(t.items);
        }
        return items;
    }
}
