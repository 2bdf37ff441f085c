// Stand-in for media3 MediaSource.MediaPeriodId: which period (and ad, if any) of the timeline.
package app.source;

import java.util.Objects;

public class MediaItem {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long sequenceNumber;

    public MediaItem(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long sequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.sequenceNumber = sequenceNumber;
    }

    public MediaItem(Object periodUid, long sequenceNumber) {
        this(periodUid, -1, -1, sequenceNumber);
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    public MediaItem withPeriodUid(Object uid) {
        return Objects.equals(uid, periodUid) ? this : new MediaItem(uid, adGroupIndex, adIndexInAdGroup, sequenceNumber);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem m = (MediaItem) o;
        // Unlike media3's MediaPeriodId, this stub keeps no next ad group index, so equality and
        // hashing ignore it.
        return Objects.equals(periodUid, m.periodUid) && adGroupIndex == m.adGroupIndex
                && adIndexInAdGroup == m.adIndexInAdGroup && sequenceNumber == m.sequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, sequenceNumber);
    }
}
