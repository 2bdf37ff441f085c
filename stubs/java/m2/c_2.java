// Stand-in for media3's media-source-factory supplier given to the player builder.
package m2;

import android.content.Context;

public class c_2 {
    public final Context a;
    public final int b;

    public c_2(Context context, int kind) {
        this.a = context;
        this.b = kind;
    }
}
