/*
 * Builds an immutable post set from a JSON object, turning its timestamp strings into epoch
 * milliseconds, and compares sets by id alone.
 */
package app.zaldetro.model;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post set as /post_sets.json returns it. Times are epoch milliseconds; sets are equal by id.
 */
public final class PostSet {
    public final int id;
    public final int creatorId;
    public final int postCount;
    public final long createdAt;
    public final long updatedAt;
    public final String name;
    public final String shortName;
    public final String description;
    public final boolean isPublic;

    public PostSet(int id, int creatorId, int postCount, long createdAt, long updatedAt, String name, String shortName, String description, boolean isPublic) {
        this.id = id;
        this.creatorId = creatorId;
        this.postCount = postCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.shortName = shortName;
        this.description = description;
        this.isPublic = isPublic;
    }

    public static PostSet fromJson(JSONObject json) throws JSONException {
        long created = 0L;
        long updated = 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            // An unparsable created_at is passed to f_2.v and leaves both times at 0; an
            // unparsable updated_at leaves only updatedAt at 0. An absent created_at throws
            // JSONException, which this catch does not handle.
            created = format.parse(json.getString("created_at")).getTime();
            // A null updated_at skips parsing and leaves updatedAt at 0.
            if (!json.isNull("updated_at")) {
                updated = format.parse(json.getString("updated_at")).getTime();
            }
        } catch (java.text.ParseException e) {
            com.bumptech.glide.f_2.v(e);
        }
        // Every other key is required and throws JSONException when absent; only description may
        // be null, which gives "".
        return new PostSet(json.getInt("id"), json.getInt("creator_id"), json.getInt("post_count"), created, updated,
                json.getString("name"), json.getString("shortname"),
                json.isNull("description") ? "" : json.getString("description"), json.getBoolean("is_public"));
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so two copies with different counts or names are equal.
        return o instanceof PostSet && ((PostSet) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
