// Stand-in for a Firebase component client built from a context and its config (it does nothing).
package client;

import android.content.Context;

public class ClientImpl {
    public final Context context;
    public final Object config;

    public ClientImpl(Context context, Object config) {
        this.context = context;
        this.config = config;
    }
}
