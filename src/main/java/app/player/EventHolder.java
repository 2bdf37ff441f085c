/*
 * Groups a media source with its caller and the listener that relays its events, with no behavior
 * of its own.
 */
package app.player;

import app.source.MediaSource;

public final class EventHolder {
    public final SourceCaller holder;
    public final MediaSourceEventListener listener;
    public final MediaSource source;

    public EventHolder(MediaSource source, SourceCaller holder, MediaSourceEventListener listener) {
        this.source = source;
        this.holder = holder;
        this.listener = listener;
    }
}
