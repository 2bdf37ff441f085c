// Stand-in for media3 AnalyticsListener.EventTime: when and for which period an event happened.
package app.analytics;

import app.source.MediaItem;

public class MediaPeriodHolder {
    public MediaPeriodHolder(long realtimeMs, MediaItem mediaPeriodId, long eventPlaybackPositionMs) {
    }
}
