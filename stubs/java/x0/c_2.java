// Stand-in for AndroidX ContentInfoCompat.BuilderCompat.
package x0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    f_2 build();

    void setExtras(Bundle extras);

    /** setLinkUri. */
    void d(Uri uri);

    /** setFlags. */
    void e(int flags);
}
