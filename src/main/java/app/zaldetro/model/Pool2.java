/*
 * Models a saved search whose tags become one space-separated query, and stores lists of them as a
 * JSON array string. serializeList and parseList form the round trip for name, page, tags,
 * lastUsed and newCount. loading is not written, so parsed items start with it false. isPool
 * decides by a pool: tag.
 */
package app.zaldetro.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved search: a name, the page to open and the search tags, with when it was last opened and
 * how many new posts it has. Two saved searches are equal when they have the same page and the
 * same tags in any order.
 */
public final class Pool2 implements java.io.Serializable {
    public String name;
    public int page;
    public List tags;
    public long lastUsed;
    public int newCount;
    public boolean loading;

    public Pool2(int page, String name, List tags) {
        this.page = page;
        // A null name is stored as "", so getLabel never returns null. tags is kept as given and
        // must not be null, since the methods below iterate it.
        this.name = name == null ? "" : name;
        this.tags = tags;
    }

    public List getTags() {
        return tags;
    }

    /**
     * Joins tags with single spaces and no trailing space, e.g. [cat, solo] gives "cat solo"; an
     * empty list gives "".
     */
    public String getTagString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public String getQuery() {
        return getTagString();
    }

    public String getLabel() {
        return name;
    }

    /** A search for a pool, listed apart from the other saved searches. */
    public boolean isPool() {
        for (Object tag : tags) {
            // Each tag is trimmed and lower-cased with a fixed locale, so " Pool:123" also counts.
            String t = ((String) tag).trim().toLowerCase(Locale.ENGLISH);
            if (t.startsWith("pool:")) {
                return true;
            }
        }
        return false;
    }

    public boolean isRestricted() {
        return isPool();
    }

    @Override
    public boolean equals(Object o) {
        // Compares tag sets, so duplicates are ignored too: [a, b] equals [b, a, a] on the same
        // page. name, lastUsed and newCount are not compared.
        return o instanceof Pool2 && ((Pool2) o).page == page && new HashSet(((Pool2) o).tags).equals(new HashSet(tags));
    }

    @Override
    public int hashCode() {
        // Built from the same tag set and page as equals, so equal searches get the same hash.
        return new HashSet(tags).hashCode() * 31 + page;
    }

    public static String serializeList(List list) {
        JSONArray array = new JSONArray();
        for (Object o : list) {
            Pool2 item = (Pool2) o;
            JSONObject json = new JSONObject();
            try {
                json.put("name", item.name);
                json.put("page", item.page);
                json.put("tags", new JSONArray(item.tags));
                json.put("lastUsed", item.lastUsed);
                json.put("newCount", item.newCount);
            } catch (JSONException e) {
                // A failed put is passed to f_2.v, and the partly filled object is still added to
                // the array.
                com.bumptech.glide.f_2.v(e);
            }
            array.put(json);
        }
        return array.toString();
    }

    /** An empty string gives an empty list. */
    public static ArrayList parseList(String text) throws JSONException {
        ArrayList list = new ArrayList();
        // text must not be null; only the empty string short-circuits, and any other input must be
        // a JSON array of objects.
        if (text.isEmpty()) {
            return list;
        }
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            ArrayList tags = new ArrayList();
            JSONArray tagArray = json.getJSONArray("tags");
            for (int j = 0; j < tagArray.length(); j++) {
                tags.add(tagArray.getString(j));
            }
            // A missing page becomes 1 and a missing name ""; a missing tags array throws
            // JSONException.
            Pool2 item = new Pool2(json.optInt("page", 1), json.optString("name", ""), tags);
            item.lastUsed = json.optLong("lastUsed");
            item.newCount = json.optInt("newCount");
            list.add(item);
        }
        return list;
    }
}
