// Stand-in for media3 DefaultRenderersFactory (c: extension renderer mode).
package m2;

import android.content.Context;

public class l_2 {
    public final Context a;
    public int c;

    public l_2(Context context) {
        this.a = context;
    }
}
