// Stand-in for media3 CuesWithTiming.
package x3;

import java.util.List;

public class a_2 {
    public final List<?> a;
    public final long b;
    public final long c;

    /**
     * No endTimeUs is kept; media3 also stores start plus duration, or C.TIME_UNSET when either is
     * unset.
     */
    public a_2(List<?> cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
    }
}
