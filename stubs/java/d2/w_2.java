// Stand-in for media3 MediaItem.LocalConfiguration: the media Uri and how to load it.
package d2;

import android.net.Uri;

import java.util.List;

/**
 * Has no adsConfiguration or tag field, both of which media3's LocalConfiguration has.
 */
public class w_2 {
    public final Uri a;
    public final String b;
    public final Object c;
    public final List<?> d;
    public final String e;
    public final Object f;
    public final long g;

    public w_2(Uri uri, String mimeType, Object drmConfiguration, List<?> streamKeys, String customCacheKey, Object subtitleConfigurations, long imageDurationMs) {
        this.a = uri;
        this.b = mimeType;
        this.c = drmConfiguration;
        this.d = streamKeys;
        this.e = customCacheKey;
        this.f = subtitleConfigurations;
        this.g = imageDurationMs;
    }
}
