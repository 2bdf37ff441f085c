// Stand-in for media3's bridge from MediaCodec frame-rendered callbacks to its listener.
package r2;

import android.media.MediaCodec;

public final class FrameRenderedListenerBridge implements MediaCodec.OnFrameRenderedListener {
    public final Object adapter;
    public final y2.FrameRenderedListener listener;
    public final int kind;

    public FrameRenderedListenerBridge(Object adapter, y2.FrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
