// Stand-in for Glide's image-header reader: reads bytes of an image header.
package imageheader;

import java.io.IOException;

public interface ByteReader {
    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    int readBytes(int count, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
