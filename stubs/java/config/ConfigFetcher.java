// Stand-in for Remote Config's fetch handler: keeps the fetch metadata in SharedPreferences; no server is asked, so a fetch reports that the backend has no updates.
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import exceptions.ConfigException;
import remote.RemoteConfig;

public class ConfigFetcher {
    public static final int[] backoffDurations = {2, 4, 8, 16, 32, 64, 128, 256};
    public static final long defaultMinimumFetchInterval = 43200L;

    public final Metadata metadata;
    public final Map customHeaders = new HashMap();
    public final RemoteConfig.ConfigCache fetchedCache = new RemoteConfig.ConfigCache();
    public final Store store = new Store();
    public final Executor executor = Executors.newSingleThreadExecutor();

    public ConfigFetcher(Context context) {
        this.metadata = new Metadata(context.getSharedPreferences("frc_fetch_metadata", Context.MODE_PRIVATE));
    }

    public FetchResponse fetch(String installationId, String authToken, Date time, HashMap customSignals) throws ConfigException {
        // Every argument is ignored and nothing is thrown, unlike the real handler, which can fail
        // on network or server errors.
        return new FetchResponse(1, null);
    }

    public static final class Metadata {
        public final SharedPreferences prefs;

        public Metadata(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    public static final class Store {
        public Task get(Object data) {
            return Tasks.forResult(data);
        }
    }
}
