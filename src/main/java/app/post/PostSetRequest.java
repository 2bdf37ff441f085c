package app.post;

import android.net.Uri;

import app.settings.AppPreferences;
import app.tasks.DelayedTask;

/**
 * Post Sets request builder
 */
public final class PostSetRequest extends DelayedTask
{
    /**
     * Page number
     */
    public int page = 1;
    /**
     * Name filter
     */
    public final String name;
    /**
     * Shortname filter
     */
    public final String shortname;
    /**
     * Creator name filter
     */
    public final String creatorName;
    /**
     * Order by
     */
    public final String order;

    public PostSetRequest(AppPreferences appPreferences, String name, String shortname, String creatorName, String order)
    {
        super(5);
        this.name = name;
        this.shortname = shortname;
        this.creatorName = creatorName;
        this.order = order;
        applySettings(appPreferences);
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        builder.append("/post_sets.json?page=").append(page);

        // Each filter is added only when non-null and is percent-encoded. An empty string still
        // adds an empty parameter.
        if (name != null) {
            builder.append("&search[name]=").append(Uri.encode(name));
        }
        if (shortname != null) {
            builder.append("&search[shortname]=").append(Uri.encode(shortname));
        }
        if (creatorName != null) {
            builder.append("&search[creator_name]=").append(Uri.encode(creatorName));
        }
        if (order != null) {
            builder.append("&search[order]=").append(order);
        }
        // commit=Search is always appended last, even with no filters.
        builder.append("&commit=Search");

        return builder.toString();
    }

}
