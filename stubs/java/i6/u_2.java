// Stand-in for the animated image loader's ImageDecoder-based decoder (API 28+): animated GIF/WebP as AnimatedImageDrawable.
package i6;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.nio.ByteBuffer;

public class u_2 {
    public Drawable decode(byte[] data) throws IOException {
        return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
    }
}
