/*
 * Builds the comment-list URL for one post: base URL, the comments.json path searched by post ID,
 * then the page number and a group_by parameter. Settings are applied in the constructor after
 * postId is stored.
 */
package app.post;

import com.google.android.gms.internal.ads.h_2;

import app.settings.AppPreferences;
import app.tasks.DelayedTask;

/**
 * Comment request builder
 */
public final class CommentRequest extends DelayedTask
{
    /**
     * Page number
     */
    public int page = 1;
    /**
     * Post ID
     */
    public final int postId;

    public CommentRequest(int postId, AppPreferences appPreferences)
    {
        super(5);
        this.postId = postId;
        applySettings(appPreferences);
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        builder.append("/comments.json?search[post_id]=").append(postId)
               .append("&page=");

        // The page and the trailing group_by text go to h_2.h together with the builder, and its
        // result is the URL returned.
        return h_2.h(page, "&group_by=comment", builder);
    }

}
