// Stand-in for merged transport/biometric helpers: the transport-context builder (backendName, extras), the transport graph's factories and work scheduler (nothing is uploaded), and the biometric check, which reports that no biometric hardware is available.
package config;

import app.settings.AppPreferences;
import app.settings.TagsSettingsFragment;

public class Config implements factory.Factory {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public String backendName;
    public byte[] extras;
    public Object preference;

    public Config() {
        this(0, null, null, null);
    }

    public Config(AppPreferences settings) {
        this(1, settings, null, null);
    }

    public Config(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** BiometricManager.canAuthenticate: 12 is BIOMETRIC_ERROR_NO_HARDWARE. */
    public int canAuthenticate() {
        return 12;
    }

    public TagsSettingsFragment build() {
        return new TagsSettingsFragment(backendName, extras);
    }

    @Override
    public Object get() {
        return null;
    }

    public void schedule(Object transportContext, int attempt, boolean force) {
    }

    public void schedule(Object transportContext, int attempt) {
        schedule(transportContext, attempt, false);
    }

    public void deliverResult(int resultCode, Object first, Object second, Object third) {
    }
}
