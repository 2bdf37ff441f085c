// Stand-in for media3 ProgressiveMediaPeriod's seek-map holder.
package source;

import extractor.SeekMap;

public class SessionStore {
    public long durationUs = -9223372036854775807L;

    public void applySeekMap(SeekMap map) {
        this.durationUs = map.getDurationUs();
    }
}
