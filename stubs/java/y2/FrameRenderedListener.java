// Stand-in for media3's frame-rendered listener.
package y2;

public interface FrameRenderedListener {
    void onFrameRendered(Object codec, long presentationTimeUs, long nanoTime);
}
