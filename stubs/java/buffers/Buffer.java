// Stand-in for an Okio buffer: only its byte count is read.
package buffers;

public class Buffer {
    public long size;
}
