// Stand-in for media3 CueGroup: subtitle cues at one time.
package text;

import java.util.Collections;
import java.util.List;

public class CueGroup {
    public static final CueGroup EMPTY = new CueGroup(Collections.emptyList(), 0L);
    public final List<?> cues;
    public final long presentationTimeUs;

    public CueGroup(List<?> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
