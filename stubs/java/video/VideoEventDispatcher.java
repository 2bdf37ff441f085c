// Stand-in for media3 VideoRendererEventListener.EventDispatcher.
package video;

public class VideoEventDispatcher {
    public final Listener listener;

    /**
     * There is no Handler here; media3's dispatcher takes one and posts each event to the listener
     * through it.
     */
    public VideoEventDispatcher(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onVideoSizeChanged(media.VideoSize size);
    }
}
