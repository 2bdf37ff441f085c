// Stand-in for media3 ProgressiveMediaPeriod's seek-map holder.
package source;

import extractor.SeekMap;

public class SessionStore {
    public SeekMap seekMap;
    public long durationUs = -9223372036854775807L;

    public void applySeekMap(SeekMap map) {
        this.seekMap = map;
        this.durationUs = map.getDurationUs();
    }
}
