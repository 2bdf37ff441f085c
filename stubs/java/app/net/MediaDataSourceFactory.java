// Stand-in for media3 DefaultDataSource.Factory: where media bytes would be read from.
package app.net;

import android.content.Context;

public class MediaDataSourceFactory {
    public final Context context;

    public MediaDataSourceFactory(Context context) {
        this.context = context;
    }
}
