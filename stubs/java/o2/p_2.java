// Stand-in for AndroidX ContentInfoCompat's API 31 helpers: build and fill a framework ContentInfo.Builder.
package o2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class p_2 {
    private p_2() {
    }

    public static ContentInfo.Builder e(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void l(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void m(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void n(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
