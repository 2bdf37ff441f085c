package app.zaldetro.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tag as /tags.json returns it: name, post count, id, category (0 general, 1 artist, 3
 * copyright, 4 character, 5 species) and the names of its related tags. Tags are equal by name.
 */
public final class TagItem {
    public final String name;
    public final Integer count;
    public final Integer total;
    public final int type;
    public final ArrayList relatedTags;

    public TagItem(String name, Integer count, Integer total, int type, ArrayList relatedTags) {
        this.name = name;
        this.count = count;
        this.total = total;
        this.type = type;
        this.relatedTags = relatedTags;
    }

    /** related_tags is "name count name count ..."; only the names are kept. */
    public static TagItem fromJson(JSONObject json) throws JSONException {
        ArrayList related = new ArrayList();
        String relatedText = json.isNull("related_tags") ? "" : json.getString("related_tags").trim();
        if (!relatedText.isEmpty()) {
            String[] parts = relatedText.split(" ");
            for (int i = 0; i < parts.length; i += 2) {
                related.add(parts[i]);
            }
        }
        return new TagItem(json.getString("name"), json.getInt("post_count"), json.getInt("id"), json.getInt("category"), related);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagItem && ((TagItem) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
