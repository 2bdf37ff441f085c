// Stand-in for Glide's ImageDecoder header listener: decodes to the requested size.
package l7;

import android.graphics.ImageDecoder;

public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final d7.h_2 options;

    public HeaderDecodedListener(int width, int height, d7.h_2 options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Sets exactly the requested size, unlike Glide, which scales by the downsample strategy
        // and keeps the aspect ratio.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
        if (options != null && options.get(m7.p_2.f) == d7.a_2.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
    }
}
