// Stand-in for media3 Timeline: the player's media items, one window and period each.
package app.media;

import java.util.Collections;
import java.util.List;

/**
 * getPeriod gives an unknown uid window index 0, and gives every period position 0.
 */
public class Timeline {
    public static final Timeline EMPTY = new Timeline(Collections.emptyList());
    public final List<?> items;

    public Timeline(List<?> items) {
        this.items = items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int getWindowCount() {
        return items.size();
    }

    public Period getPeriod(Object uid, Period period) {
        int index = items.indexOf(uid);
        period.uid = uid;
        period.windowIndex = Math.max(0, index);
        period.positionInWindowUs = 0;
        return period;
    }
}
