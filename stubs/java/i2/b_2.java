// Stand-in for media3 StandaloneDatabaseProvider.
package i2;

import android.content.Context;

public class b_2 {
    public final Context a;

    public b_2(Context context) {
        this.a = context;
    }
}
