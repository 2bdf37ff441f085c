/*
 * Sends a timed player event when run. It resolves the media period holder for the first playlist
 * item, or for null when the playlist is empty, and sends event code 1006 with the index and the
 * start and end times.
 */
package app.player2;

import collect.ImmutableList;
import app.collect.ListUtil;
import app.source.MediaItem;
import app.analytics.MediaPeriodHolder;
import app.analytics.Player;
import app.playback.PlayerEventRunnable;
import app.playlist.PlaylistHolder;

public final class DeferredEvent implements Runnable {
   public final EventDispatcher dispatcher;
   public final int index;
   public final long startTime;
   public final long endTime;

   public DeferredEvent(EventDispatcher d, int index, long startTime, long endTime) {
      dispatcher = d;
      this.index = index;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void run() {
      Player player = dispatcher.listener;
      PlaylistHolder playlist = player.playlist;
      MediaItem head = ((ImmutableList) playlist.items).isEmpty() ? null
            : (MediaItem) ListUtil.first((ImmutableList) playlist.items);
      MediaPeriodHolder playing = player.resolveHolder(head);

      PlayerEventRunnable runnable = new PlayerEventRunnable(playing, index, startTime, endTime);
      // The same holder is both the target of sendEvent and the first argument of the payload
      // runnable.
      player.sendEvent(playing, 1006, runnable);
   }
}
