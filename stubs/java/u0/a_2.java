// Stand-in for AndroidX FontProvider's ContentQueryWrapper: queries a font provider and releases it when closed.
package u0;

import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    Cursor g(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
