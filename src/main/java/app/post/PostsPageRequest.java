package app.post;

import com.applovin.impl.b9_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.BaseActivity;
import ui.DialogBuilder;
import app.ui.AlertDialogHandle;
import dialogs.AlertDialogBuilder;
import app.listeners.PostLoadedListener;
import app.settings.AppPreferences;
import app.tasks.DelayedTask;

import se.fenvefen.tws.store.R;

/**
 * Post page request builder
 */
public final class PostsPageRequest extends DelayedTask
{
    /**
     * Tags query as list
     */
    public List tags = new ArrayList<>();
    /**
     * Maximum post limit
     */
    public int limit;
    /**
     * Page number
     */
    public int page;
    /**
     * Displays posts older than the post with the specified post_id
     */
    public final int beforeId;

    /**
     * Only a single pool is allowed in the posts search
     */
    public boolean hasPool;
    /**
     * Is browsing favorites
     */
    public boolean favorites;
    /**
     * Keeps blacklisted posts in the results
     */
    public boolean ignoreBlacklist;
    /**
     * Initial post limit
     */
    public final int maxLimit;

    public final AppPreferences settings;

    public PostsPageRequest(int postLimit, AppPreferences settings)
    {
        super(5);
        limit = postLimit;
        page = 1;
        beforeId = -1;
        hasPool = false;
        favorites = false;
        this.settings = settings;
        // maxLimit is assigned only after applySettings has run.
        applySettings(settings);
        maxLimit = postLimit;
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        // Favorites mode drops the tag list entirely; only limit and page are sent.
        if (favorites) {
            builder.append("/favorites.json?");
        }
        else {
            // The query string then continues with "&", e.g.
            // /posts.json?&tags=a+b&limit=75&page=1.
            builder.append("/posts.json?");

            if (!tags.isEmpty()) {
                builder.append("&tags=");

                final StringBuilder tagBuilder = new StringBuilder();

                final Iterator iterator = tags.iterator();
                // Tags are joined with "+", with no trailing separator.
                while (iterator.hasNext()) {
                    tagBuilder.append((String) iterator.next());

                    if (iterator.hasNext()) {
                        tagBuilder.append("+");
                    }
                }
                builder.append(tagBuilder);
            }
        }
        builder.append("&limit=").append(limit)
               .append("&page=").append(page);

        if (beforeId >= 0) {
            builder.append("&before_id=").append(beforeId);
        }

        return builder.toString();
    }

    /**
     * Set tags search query
     *
     * @param tags List of tags
     */
    public final void setTags(List tags)
    {
        // Favorites mode needs exactly one tag of the form fav:name with text after the prefix.
        // The trimmed name must match the signed-in username, ignoring case.
        if (tags.size() == 1 && ((String)tags.get(0)).startsWith("fav:") && ((String)tags.get(0)).length() > 4) {
            final String username = ((String)tags.get(0)).substring(4).trim();
            if (settings.hasCredentials() && settings.getUsername() != null) {
                if (settings.getUsername().equalsIgnoreCase(username)) {
                    favorites = true;
                }
            }
        }
        // favorites and hasPool are only ever set to true here, so they stay set across later
        // calls.
        if (!favorites) {
            for (int i = 0; i < tags.size(); i++) {
                String tag = (String) tags.get(i);
                // Check if the search contain a pool
                if (tag.startsWith("pool:") || tag.contains(" pool:")) {
                    final ArrayList list1 = new ArrayList(1);
                    tags = list1;
                    list1.add(tag);
                    hasPool = true;
                    break;
                }
            }
        }
        // Unless a pool tag replaced it, the caller's list is kept and edited in place, so it must
        // support set.
        this.tags = tags;
        for (int i = 0; i < this.tags.size(); i++) {
            // Only "&" is escaped, so a tag cannot split the query; a&b becomes a%26b and other
            // characters pass through.
            this.tags.set(i, ((String)this.tags.get(i)).replace("&", "%26"));
        }
    }

    /**
     * Shows a non-cancelable loading dialog and loads a random post on a background thread
     *
     * @param settings App preferences
     * @param activity Activity that owns the dialog
     * @param callback Callback handed to the background work
     * @param tagList List of tags to search for
     */
    public static void loadRandomPost(AppPreferences settings,
                                     BaseActivity activity,
                                     PostLoadedListener callback, List tagList)
    {
        // Show loading
        final AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
        builder.params.cancelable = false;
        final DialogBuilder setup = builder.setTitle(activity.getString(R.string.loading));
        setup.params.message = activity.getString(R.string.loading_message, "random post");
        // The dialog is built here and handed with the activity to the background thread.
        final AlertDialogHandle alert = setup.create();

        (new Thread(new b9_2(settings, tagList, callback, alert, activity, 5))).start();
    }

}
