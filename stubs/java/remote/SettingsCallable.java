// Stand-in for Remote Config's setConfigSettings task (kind 0): stores the minimum fetch interval.
package remote;

import java.util.concurrent.Callable;

import fetch.FetchSettings;

public final class SettingsCallable implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final FetchSettings settings;

    public SettingsCallable(int kind, RemoteConfig config, FetchSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the minimum fetch interval is stored; Firebase also stores the fetch timeout.
        this.config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", this.settings.minimumFetchInterval).apply();
        return null;
    }
}
