// Stand-in for media3's posted load event (kind 0 completed, 1 canceled) for the analytics collector.
package app.player;

import android.util.Pair;

import app.analytics.Player;
import app.source.LoadEventInfo;
import app.source.MediaItem;
import app.source.MediaLoadData;

/**
 * Kind 0 reports completed and any other kind canceled, and the Pair must hold an Integer and a
 * MediaItem.
 */
public final class LoadEventRunnable implements Runnable {
    public final MediaSourceEventListener listener;
    public final Pair windowAndPeriod;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int kind;

    public LoadEventRunnable(MediaSourceEventListener listener, Pair windowAndPeriod, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.listener = listener;
        this.windowAndPeriod = windowAndPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        Player player = (Player) listener.listenerHolder.player;
        int window = (Integer) windowAndPeriod.first;
        MediaItem item = (MediaItem) windowAndPeriod.second;
        if (kind == 0) {
            player.onLoadCompleted(window, item, loadEventInfo, mediaLoadData);
        } else {
            player.onLoadCanceled(window, item, loadEventInfo, mediaLoadData);
        }
    }
}
