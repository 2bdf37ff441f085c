/*
 * Carries one media load error from MediaSourceEventListener.onLoadError to the player on the
 * handler's thread. The pair's first element is the offset window index as an Integer, and its
 * second is the rewritten MediaItem, which may be null.
 */
package app.player;

import android.util.Pair;

import java.io.IOException;

import app.analytics.Player;
import app.source.LoadEventInfo;
import app.source.MediaItem;
import app.source.MediaLoadData;

public final class ErrorEventRunnable implements Runnable {
    public final MediaSourceEventListener listener;
    public final Pair windowAndPeriod;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException exception;
    public final boolean wasCanceled;

    public ErrorEventRunnable(MediaSourceEventListener listener, Pair windowAndPeriod, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        this.listener = listener;
        this.windowAndPeriod = windowAndPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.wasCanceled = wasCanceled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The player is read from the listener holder when the runnable runs, not when it was
        // built.
        Player player = (Player) this.listener.listenerHolder.player;
        player.onLoadError((Integer) this.windowAndPeriod.first, (MediaItem) this.windowAndPeriod.second, this.loadEventInfo, this.mediaLoadData, this.exception, this.wasCanceled);
    }
}
