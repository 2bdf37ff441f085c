/*
 * Relays media source load events to the player. Each callback first maps the source's window
 * index and media item into player terms with findWindowAndPeriod, then posts a runnable carrying
 * the mapped pair to the listener holder's handler. Events whose media item matches none of the
 * queue entry's active items are dropped.
 */
package app.player;

import android.util.Pair;

import com.applovin.impl.h9_2;

import java.io.IOException;

import app.listeners.SessionEventListener;
import app.queue.ListenerHolder;
import app.source.LoadEventInfo;
import app.source.MediaItem;
import app.source.MediaLoadData;
import app.source.SourceEventListener;
import app.util.HandlerWrapper;

public final class MediaSourceEventListener implements SourceEventListener, SessionEventListener {
    public final ListenerHolder listenerHolder;
    public final QueueEntry queue;

    public MediaSourceEventListener(ListenerHolder listenerHolder, QueueEntry queue) {
        this.listenerHolder = listenerHolder;
        this.queue = queue;
    }

    @Override // app.source.SourceEventListener
    public final void onLoadError(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // A null pair means the item matches no active item of this queue entry, so nothing is
        // posted.
        Pair windowAndPeriod = findWindowAndPeriod(windowIndex, mediaItem);
        if (windowAndPeriod != null) {
            ((HandlerWrapper) this.listenerHolder.handler).post(new ErrorEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, error, wasCanceled));
        }
    }

    @Override // app.source.SourceEventListener
    public final void onLoadStarted(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int code) {
        Pair windowAndPeriod = findWindowAndPeriod(windowIndex, mediaItem);
        if (windowAndPeriod != null) {
            ((HandlerWrapper) this.listenerHolder.handler).post(new h9_2(this, windowAndPeriod, loadEventInfo, mediaLoadData, code));
        }
    }

    @Override // app.source.SourceEventListener
    public final void onLoadCompleted(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair windowAndPeriod = findWindowAndPeriod(windowIndex, mediaItem);
        if (windowAndPeriod != null) {
            ((HandlerWrapper) this.listenerHolder.handler).post(new LoadEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override // app.source.SourceEventListener
    public final void onMediaDataChanged(int windowIndex, MediaItem mediaItem, MediaLoadData mediaLoadData) {
        Pair windowAndPeriod = findWindowAndPeriod(windowIndex, mediaItem);
        if (windowAndPeriod != null) {
            ((HandlerWrapper) this.listenerHolder.handler).post(new DataEventRunnable(0, this, windowAndPeriod, mediaLoadData));
        }
    }

    /**
     * Shares LoadEventRunnable with onLoadCompleted; the last argument, 1 here and 0 there, tells
     * the two events apart.
     */
    @Override // app.source.SourceEventListener
    public final void onLoadCanceled(int windowIndex, MediaItem mediaItem, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair windowAndPeriod = findWindowAndPeriod(windowIndex, mediaItem);
        if (windowAndPeriod != null) {
            ((HandlerWrapper) this.listenerHolder.handler).post(new LoadEventRunnable(this, windowAndPeriod, loadEventInfo, mediaLoadData, 1));
        }
    }

    /**
     * Returns null only when a non-null item matches no active item. A null item yields a pair
     * with a null second element, so events not tied to a period still pass.
     */
    public final Pair findWindowAndPeriod(int windowIndex, MediaItem mediaItem) {
        MediaItem resolvedItem = null;
        if (mediaItem != null) {
            // Items are matched by sequence number alone, and the first match wins.
            int index = 0;
            while (true) {
                if (index >= this.queue.activeItems.size()) {
                    break;
                } else if (((MediaItem) this.queue.activeItems.get(index)).sequenceNumber == mediaItem.sequenceNumber) {
                    Object queueUid = this.queue.uid;
                    Object periodUid = mediaItem.periodUid;
                    // The period uid is wrapped as a pair of the queue entry's uid and the
                    // original uid, which tells apart periods from different queue entries.
                    resolvedItem = mediaItem.withPeriodUid(Pair.create(queueUid, periodUid));
                    break;
                } else {
                    index++;
                }
            }
            if (resolvedItem == null) {
                return null;
            }
        }
        // Shifts the window index by the entry's offset into the whole playlist. For example,
        // window 2 in an entry whose indexOffset is 5 becomes 7.
        return Pair.create(Integer.valueOf(windowIndex + this.queue.indexOffset), resolvedItem);
    }
}
