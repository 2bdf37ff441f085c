// Stand-in for media3 DecoderCounters.
package player;

public class DecoderCounters {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
