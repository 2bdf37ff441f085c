/*
 * A Post built from JSON along with a note; a null note is stored as "", so note is never null.
 */
package app.zaldetro.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostWithNote
extends Post {
    public final String note;

    public PostWithNote(JSONObject jSONObject, String string2) throws JSONException {
        super(jSONObject);
        if (string2 == null) {
            string2 = "";
        }
        this.note = string2;
    }
}
