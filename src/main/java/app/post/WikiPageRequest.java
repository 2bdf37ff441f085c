/*
 * Builds the URL for one wiki page as the base URL, the encoded title and a .json suffix.
 */
package app.post;

import android.net.Uri;

import app.settings.AppPreferences;
import app.tasks.DelayedTask;

/**
 * Wiki page request builder
 */
public final class WikiPageRequest extends DelayedTask
{
    /**
     * Title
     */
    public final String title;

    public WikiPageRequest(String title, AppPreferences appPreferences)
    {
        super(5);
        this.title = title;
        applySettings(appPreferences);
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        // The title is encoded as one path segment, so a "/" in it becomes %2F rather than adding
        // a level.
        builder.append("/wiki_pages/").append(Uri.encode(title)).append(".json");

        return builder.toString();
    }

}
