// Stand-in for media3's MediaCodecAdapter.OnBufferAvailableListener: told when a codec buffer becomes available.
package app.ui;

public interface BufferAvailableListener {
}
