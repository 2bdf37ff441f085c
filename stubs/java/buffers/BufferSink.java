// Stand-in for an Okio sink that takes bytes from a buffer.
package buffers;

import java.io.IOException;

public interface BufferSink {
    void write(Buffer source, long byteCount) throws IOException;

    void close() throws IOException;
}
