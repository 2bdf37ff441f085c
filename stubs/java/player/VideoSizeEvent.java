// Stand-in for the "video size changed" listener event.
package player;

import app.util.ListenerEvent;

public final class VideoSizeEvent implements ListenerEvent {
    public final media.VideoSize size;

    public VideoSizeEvent(media.VideoSize size) {
        this.size = size;
    }

    @Override
    public void invoke(Object listener) {
    }
}
