// Stand-in for Remote Config's config container builder.
package config;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSnapshotBuilder {
    public JSONObject defaults = new JSONObject();

    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(defaults);
    }
}
