// Stand-in for media3 Subtitle: cues by time.
package x3;

import java.util.List;

public interface d_2 {
    int getEventTimeCount();

    long getEventTime(int index);

    List<?> getCues(long timeUs);
}
