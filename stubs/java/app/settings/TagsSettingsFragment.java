// Stand-in for the datatransport TransportContext (backend name and extras) built by TransportRuntime.newFactory.
package app.settings;

import config.Config;

public final class TagsSettingsFragment {
    public final String backendName;
    public final byte[] extras;

    public TagsSettingsFragment(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public static Config builder() {
        return new Config();
    }
}
