// Stand-in for media3 DefaultAnalyticsCollector: builds event times for periods and sends events to its listeners.
package app.analytics;

import android.os.SystemClock;

import app.playlist.PlaylistHolder;
import app.source.LoadEventInfo;
import app.source.MediaItem;
import app.source.MediaLoadData;
import app.util.ListenerEvent;

import java.io.IOException;

/**
 * Event times carry the current elapsed realtime and a position of 0, and the load callbacks pass
 * a null event, which sendEvent drops, so no listener hears them, unlike media3.
 */
public class Player {
    /** The period queue tracker (`playlist` and `queueTracker` are the same). */
    public final PlaylistHolder periodQueue = new PlaylistHolder();
    public final PlaylistHolder playlist = periodQueue;
    public final PlaylistHolder queueTracker = periodQueue;
    public final g2.ListenerSet<Object> listeners = new g2.ListenerSet<>();

    public MediaPeriodHolder eventTimeFor(MediaItem mediaPeriodId) {
        return new MediaPeriodHolder(SystemClock.elapsedRealtime(), mediaPeriodId, 0L);
    }

    public MediaPeriodHolder resolveHolder(MediaItem mediaPeriodId) {
        return eventTimeFor(mediaPeriodId);
    }

    public MediaPeriodHolder readingEventTime() {
        return eventTimeFor((MediaItem) periodQueue.readingPeriodId);
    }

    public void sendEvent(MediaPeriodHolder eventTime, int eventFlag, Object event) {
        if (event instanceof ListenerEvent) {
            listeners.sendEvent(eventFlag, event);
        }
    }

    public void onLoadStarted(int windowIndex, MediaItem mediaItem, LoadEventInfo info, MediaLoadData data, int retryCount) {
        sendEvent(eventTimeFor(mediaItem), 1000, null);
    }

    public void onLoadCompleted(int windowIndex, MediaItem mediaItem, LoadEventInfo info, MediaLoadData data) {
        sendEvent(eventTimeFor(mediaItem), 1001, null);
    }

    public void onLoadCanceled(int windowIndex, MediaItem mediaItem, LoadEventInfo info, MediaLoadData data) {
        sendEvent(eventTimeFor(mediaItem), 1002, null);
    }

    public void onLoadError(int windowIndex, MediaItem mediaItem, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
        sendEvent(eventTimeFor(mediaItem), 1003, null);
    }

    public void onMediaDataChanged(int windowIndex, MediaItem mediaItem, MediaLoadData data) {
        sendEvent(eventTimeFor(mediaItem), 1004, null);
    }
}
