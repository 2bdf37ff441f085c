package app.tasks;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import app.settings.AppPreferences;

/**
 * Base of the API request builders: applySettings (also called as setSettings and execute) points
 * baseUrl at the chosen host (pref general_change_host, default e926.net) and reads the default
 * page size. The same class also serves as a named counter that only grows (value, name, logger).
 */
public abstract class DelayedTask {
    public static final Logger logger = Logger.getLogger(DelayedTask.class.getName());

    public final int kind;
    public Object baseUrl;
    public int defaultLimit = 75;
    public AtomicLong value;
    public String name;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    public void applySettings(AppPreferences settings) {
        this.baseUrl = "https://" + settings.getPrefs().getString("general_change_host", "e926.net");
        this.defaultLimit = settings.getPrefs().getInt("search_posts_count", 75);
    }

    public void setSettings(AppPreferences settings) {
        applySettings(settings);
    }

    public void execute(AppPreferences settings) {
        applySettings(settings);
    }

    public abstract String buildUrl();

    public String getUrl() {
        return buildUrl();
    }
}
