// Stand-in for media3 SlidingPercentile: the recent bandwidth samples.
package player;

import java.util.ArrayList;

public class SlidingWindow {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int head = -1;
    public int count;
    public int sum;
}
