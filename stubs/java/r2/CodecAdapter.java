// Stand-in for media3 MediaCodecAdapter: the decoder calls a renderer makes.
package r2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    /**
     * media3's queueInputBuffer also takes a size after the offset.
     */
    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

    /**
     * media3's queueSecureInputBuffer also takes an offset after the index.
     */
    void queueSecureInputBuffer(int index, l2.SampleCryptoInfo info, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, long renderTimeStampNs);

    void discardOutputBuffer(int index);

    void flush();

    void release();

    void setOnFrameRenderedListener(y2.FrameRenderedListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle params);

    void setVideoScalingMode(int mode);

    boolean registerBufferAvailableListener(app.ui.BufferAvailableListener listener);
}
