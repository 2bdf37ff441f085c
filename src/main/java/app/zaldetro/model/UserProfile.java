/*
 * Reads a user object with opt lookups and isNull only, so the constructor never throws for
 * missing keys: absent numbers become 0, absent booleans false and absent strings "". fromJson is
 * a plain factory over the same constructor.
 */
package app.zaldetro.model;

import org.json.JSONObject;

/**
 * A user as the /users/<name>.json API returns it. Fields only the own account carries (mail,
 * blacklist, favourite and recent tags, timestamps) read as false or "" when absent.
 */
public final class UserProfile {
    public final int id;
    public final String name;
    public final String level;
    public final boolean isBanned;
    public final int uploadLimit;
    public final int avatarId;
    public final boolean hasMail;
    public final boolean hasNewDmail;
    public final String createdAt;
    public final String updatedAt;
    public final String lastLoginAt;
    public final int favouriteCount;
    public final int uploadCount;
    public final int commentCount;
    public final int postUpdateCount;
    public final int forumPostCount;
    public final int poolUpdateCount;
    public final int wikiUpdateCount;
    public final int artistUpdateCount;
    public final int flagCount;
    public final String favouriteTags;
    public final String blacklist;
    public final String recentTags;

    public UserProfile(JSONObject json) {
        this.id = json.optInt("id");
        this.name = json.optString("name");
        // Without level_string the numeric level is used as text, e.g. level 20 gives "20", or "0"
        // when both keys are absent.
        this.level = json.optString("level_string", String.valueOf(json.optInt("level")));
        this.isBanned = json.optBoolean("is_banned");
        // Falls back to base_upload_limit, then to 0.
        this.uploadLimit = json.optInt("upload_limit", json.optInt("base_upload_limit"));
        // Both an explicit null and a missing avatar_id give -1.
        this.avatarId = json.isNull("avatar_id") ? -1 : json.optInt("avatar_id", -1);
        this.hasMail = json.optBoolean("has_mail");
        // Copies has_mail; no separate key is read for it.
        this.hasNewDmail = this.hasMail;
        this.createdAt = json.optString("created_at");
        this.updatedAt = json.optString("updated_at");
        this.lastLoginAt = json.optString("last_logged_in_at");
        this.favouriteCount = json.optInt("favorite_count");
        this.uploadCount = json.optInt("post_upload_count");
        this.commentCount = json.optInt("comment_count");
        this.postUpdateCount = json.optInt("post_update_count");
        this.forumPostCount = json.optInt("forum_post_count");
        this.poolUpdateCount = json.optInt("pool_version_count");
        this.wikiUpdateCount = json.optInt("wiki_page_version_count");
        this.artistUpdateCount = json.optInt("artist_version_count");
        this.flagCount = json.optInt("flag_count");
        // isNull is true for a missing key and for a JSON null, and either gives "" rather than
        // optString's text for null.
        this.favouriteTags = json.isNull("favorite_tags") ? "" : json.optString("favorite_tags");
        this.blacklist = json.isNull("blacklisted_tags") ? "" : json.optString("blacklisted_tags");
        this.recentTags = json.isNull("recent_tags") ? "" : json.optString("recent_tags");
    }

    public static UserProfile fromJson(JSONObject json) {
        return new UserProfile(json);
    }
}
