// Stand-in for media3's posted media-data event: tells the analytics collector of a downstream format change.
package app.player;

import android.util.Pair;

import app.analytics.Player;
import app.source.MediaItem;
import app.source.MediaLoadData;

/**
 * run calls the analytics Player directly, and its casts need the Pair to hold an Integer and a
 * MediaItem.
 */
public final class DataEventRunnable implements Runnable {
    public final int kind;
    public final MediaSourceEventListener listener;
    public final Pair windowAndPeriod;
    public final MediaLoadData mediaLoadData;

    public DataEventRunnable(int kind, MediaSourceEventListener listener, Pair windowAndPeriod, MediaLoadData mediaLoadData) {
        this.kind = kind;
        this.listener = listener;
        this.windowAndPeriod = windowAndPeriod;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public void run() {
        Player player = (Player) listener.listenerHolder.player;
        player.onMediaDataChanged((Integer) windowAndPeriod.first, (MediaItem) windowAndPeriod.second, mediaLoadData);
    }
}
