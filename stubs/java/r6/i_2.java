// Stand-in for the animated image loader's request builder: data (c), target (d), headers (f); a() builds the request.
package r6;

import android.content.Context;

public class i_2 {
    public final Context context;
    /** The data to load: a File, Uri or URL string. */
    public Object c;
    /** The target. */
    public t6.a_2 d;
    /** Request headers. */
    public httpheaders.HeaderBuilder f;
    public Object k;
    public Object l;
    public Object m;

    public i_2(Context context) {
        this.context = context;
    }

    /** build(): a snapshot of this builder. */
    public i_2 a() {
        i_2 request = new i_2(context);
        request.c = c;
        request.d = d;
        request.f = f;
        request.k = k;
        request.l = l;
        request.m = m;
        return request;
    }
}
