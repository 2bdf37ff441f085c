/*
 * Wraps one load-started callback so it can be posted as a Runnable. run reads the player from the
 * listener's holder at run time and forwards the event to it.
 */
package com.applovin.impl;

import android.util.Pair;

import app.analytics.Player;
import app.player.MediaSourceEventListener;
import app.source.LoadEventInfo;
import app.source.MediaItem;
import app.source.MediaLoadData;

/**
 * Delivers one load-started event to the listener holder's player, on the thread that runs it.
 */
public final class h9_2 implements Runnable {
    public final MediaSourceEventListener listener;
    public final Pair windowAndPeriod;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int code;

    public h9_2(MediaSourceEventListener listener, Pair windowAndPeriod, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int code) {
        this.listener = listener;
        this.windowAndPeriod = windowAndPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.code = code;
    }

    @Override
    public void run() {
        Player player = (Player) this.listener.listenerHolder.player;
        // The pair's first value is cast to Integer and its second to MediaItem; the load info,
        // load data and code are passed on unchanged.
        player.onLoadStarted((Integer) this.windowAndPeriod.first, (MediaItem) this.windowAndPeriod.second, this.loadEventInfo, this.mediaLoadData, this.code);
    }
}
