// Stand-in for media3's playlist MediaSourceHolder as seen by source events: its uid, first window index and active periods.
package app.player;

import java.util.ArrayList;
import java.util.List;

public class QueueEntry {
    public final Object uid = new Object();
    public final List<Object> activeItems = new ArrayList<>();
    public int indexOffset;
}
