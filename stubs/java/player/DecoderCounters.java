// Stand-in for media3 DecoderCounters.
package player;

public class DecoderCounters {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
}
