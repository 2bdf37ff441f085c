// Stand-in for AndroidX ContentInfoCompat.Compat: read access to a wrapped ContentInfo.
package x0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    int a();

    ClipData b();

    int h();

    ContentInfo i();
}
