// Stand-in for the animated image loader's builder.
package h6;

import android.content.Context;

public class d_2 {
    public final Context a;
    public r6.c_2 b = new r6.c_2();
    /** The HTTP call factory (an OkHttpClient), lazily. */
    public kotlin.Lazy<Object> c;
    public a_2 d;
    public Object e;

    public d_2(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
