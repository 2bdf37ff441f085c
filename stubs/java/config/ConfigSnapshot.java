// Stand-in for Remote Config's config container: the default values the app stored.
package config;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject defaults;

    public ConfigSnapshot(JSONObject defaults) {
        this.defaults = defaults;
    }

    public static ConfigSnapshotBuilder newBuilder() {
        return new ConfigSnapshotBuilder();
    }
}
