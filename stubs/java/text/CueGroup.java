// Stand-in for media3 CueGroup: subtitle cues at one time.
package text;

import java.util.Collections;
import java.util.List;

public class CueGroup {
    public static final CueGroup EMPTY = new CueGroup(Collections.emptyList(), 0L);

    public CueGroup(List<?> cues, long presentationTimeUs) {
    }
}
