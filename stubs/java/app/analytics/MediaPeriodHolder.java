// Stand-in for media3 AnalyticsListener.EventTime: when and for which period an event happened.
package app.analytics;

import app.source.MediaItem;

public class MediaPeriodHolder {
    public final long realtimeMs;
    public final MediaItem mediaPeriodId;
    public final long eventPlaybackPositionMs;

    public MediaPeriodHolder(long realtimeMs, MediaItem mediaPeriodId, long eventPlaybackPositionMs) {
        this.realtimeMs = realtimeMs;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
    }
}
