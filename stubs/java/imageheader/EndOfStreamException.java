// Stand-in for Glide's image-header end-of-stream error.
package imageheader;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
