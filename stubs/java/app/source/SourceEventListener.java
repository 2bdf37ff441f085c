// Stand-in for media3 MediaSourceEventListener: load events of a media source.
package app.source;

import java.io.IOException;

/**
 * Unlike media3, whose listener methods have empty defaults, each method here is abstract.
 */
public interface SourceEventListener {
    void onLoadStarted(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount);

    void onLoadCompleted(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onMediaDataChanged(int windowIndex, MediaItem mediaItem, MediaLoadData mediaLoadData);
}
