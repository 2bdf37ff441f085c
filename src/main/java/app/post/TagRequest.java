/*
 * Builds the tag-list URL from a page number, an optional name filter and an order code. A null
 * filter adds no name parameter, and an order outside 0 to 2 adds no order parameter, leaving the
 * server's default.
 */
package app.post;

import android.net.Uri;

import app.settings.AppPreferences;
import app.tasks.DelayedTask;

/**
 * Tag request
 */
public final class TagRequest extends DelayedTask
{
    /**
     * Page number
     */
    public int page = 1;
    /**
     * Name filter
     */
    public final String nameFilter;
    /**
     * Order by:
     * 0 = Date
     * 1 = Name
     * 2 = Count
     */
    public final int order;

    public TagRequest(AppPreferences appPreferences, String nameFilter, int order)
    {
        super(5);
        this.nameFilter = nameFilter;
        this.order = order;
        applySettings(appPreferences);
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        builder.append("/tags.json?page=").append(page);
        // The name filter is percent-encoded, so reserved characters are sent as data.
        if (nameFilter != null) {
            // For example page 2, filter "red fox" and order 2 give
            // "/tags.json?page=2&search[name_matches]=red%20fox&search[order]=count" after the
            // base URL.
            builder.append("&search[name_matches]=").append(Uri.encode(nameFilter));
        }
        if (order == 0) {
            builder.append("&search[order]=date");
        }
        else if (order == 1) {
            builder.append("&search[order]=name");
        }
        else if (order == 2) {
            builder.append("&search[order]=count");
        }
        return builder.toString();
    }

}
