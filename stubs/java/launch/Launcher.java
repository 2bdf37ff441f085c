// Stand-in for the Google Mobile Ads ping launcher; ads are not served, so starting it sends nothing.
package launch;

import android.content.Context;

public final class Launcher {
    public final Object client;
    public final Context context;
    public final String url;

    public Launcher(com.google.android.gms.ads.internal.util.client.zzf client, Context context, String url) {
        this.client = client;
        this.context = context;
        this.url = url;
    }

    public void start() {
    }
}
