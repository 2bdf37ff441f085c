// Stand-in for Firebase Remote Config: nothing is fetched, so every value is the default the app stored.
package remote;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import config.ConfigFetcher;
import config.ConfigSnapshot;

public class RemoteConfig {
    private static RemoteConfig instance;

    public final Context context;
    public final Executor executor;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigFetcher fetchHandler;

    private RemoteConfig(Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "remote-config");
            t.setDaemon(true);
            return t;
        });
        this.fetchHandler = new ConfigFetcher(context);
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(ActivityThread.currentApplication());
        }
        return instance;
    }

    public static RemoteConfig a() {
        return getInstance();
    }

    public String getString(String key) {
        // Reads only the stored defaults; Firebase Remote Config looks at the activated fetched
        // values before the defaults.
        ConfigSnapshot defaults = this.defaultsCache.current;
        JSONObject values = defaults == null ? null : defaults.defaults;
        return values == null ? "" : values.optString(key, "");
    }

    public String b(String key) {
        return getString(key);
    }

    public static final class ConfigCache {
        public volatile ConfigSnapshot current;

        public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
            this.current = snapshot;
            return Tasks.forResult(snapshot);
        }

        public Task<ConfigSnapshot> get() {
            return Tasks.forResult(this.current);
        }
    }
}
