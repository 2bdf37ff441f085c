/*
 * Holds pool metadata that fromJson reads from a JSON object, storing the creation and update
 * times as epoch milliseconds.
 */
package app.zaldetro.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class Pool
implements Serializable {
    public final int id;
    public final int creatorId;
    public final String creatorName;
    public final String description;
    public final int postCount;
    public final String name;
    public final long createdAt;
    public final long updatedAt;

    public Pool(int n2, int n3, String string2, String string3, int n4, String string4, long l2, long l3) {
        this.id = n2;
        this.creatorId = n3;
        this.creatorName = string2;
        this.description = string3;
        this.postCount = n4;
        this.name = string4;
        this.createdAt = l2;
        this.updatedAt = l3;
    }

    public static Pool fromJson(JSONObject jSONObject) throws JSONException {
        int n2 = jSONObject.getInt("id");
        int n3 = jSONObject.getInt("creator_id");
        String string2 = jSONObject.getString("creator_name");
        // A JSON null or missing description becomes an empty string.
        String string3 = !jSONObject.isNull("description") ? jSONObject.getString("description") : "";
        int n4 = jSONObject.getInt("post_count");
        // Underscores become spaces, so "my_pool" is stored as "my pool".
        String string4 = jSONObject.getString("name").replace("_", " ");
        SimpleDateFormat simpleDateFormat = null;
        try {
            // No locale is given, so the device's default locale applies.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            com.bumptech.glide.f_2.v(exception);
        }
        // Both times default to 0, which also stands for a null or missing updated_at.
        long l2 = 0L;
        long l3 = 0L;
        if (simpleDateFormat != null) {
            try {
                // If created_at fails to parse, both times stay 0; if only updated_at fails,
                // created_at keeps its value. A missing created_at throws JSONException out of
                // fromJson, since only ParseException is caught.
                l2 = simpleDateFormat.parse(jSONObject.getString("created_at")).getTime();
                l3 = 0L;
                if (!jSONObject.isNull("updated_at")) {
                    l3 = simpleDateFormat.parse(jSONObject.getString("updated_at")).getTime();
                }
            }
            catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }
        return new Pool(n2, n3, string2, string3, n4, string4, l2, l3);
    }
}
