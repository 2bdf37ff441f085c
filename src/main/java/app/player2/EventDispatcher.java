/*
 * Pairs an Android Handler with the Player that DeferredEvent reads as its listener, plus a
 * dispatched flag.
 */
package app.player2;

import android.os.Handler;

import app.analytics.Player;

public final class EventDispatcher {
   public final Handler handler;
   public final Player listener;
   public boolean dispatched;

   public EventDispatcher(Handler handler, Player listener) {
      this.handler = handler;
      this.listener = listener;
   }
}
