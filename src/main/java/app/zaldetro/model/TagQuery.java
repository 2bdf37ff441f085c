/*
 * Holds one saved search as included and excluded tags, and converts lists of them between a JSON
 * array of objects with "a" (included) and "b" (excluded) arrays and a plain text with one query
 * per line and "-" before each excluded tag. parseJsonList and toJson handle the JSON form, and
 * parseQueries and joinQueries handle the text form. Both parsers trim tags and lowercase them
 * with Locale.ENGLISH.
 */
package app.zaldetro.model;

import strings.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TagQuery implements Serializable {
    public ArrayList tags;
    public ArrayList excludedTags;

    public TagQuery(ArrayList arrayList, ArrayList arrayList2) {
        this.tags = arrayList;
        this.excludedTags = arrayList2;
    }

    public static ArrayList parseJsonList(String string2) throws JSONException {
        JSONArray jSONArray;
        // Empty input yields an empty list. Any other invalid JSON throws out of the method, while
        // a bad element inside a valid array is logged and skipped.
        if (string2.isEmpty()) {
            jSONArray = new JSONArray();
        } else {
            jSONArray = new JSONArray(string2);
        }
        ArrayList<TagQuery> arrayList = new ArrayList<TagQuery>();
        for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                ArrayList<String> arrayList2 = new ArrayList<String>();
                ArrayList<String> arrayList3 = new ArrayList<String>();
                // A missing "a" or "b" gives an empty list, so an element {} still yields a
                // TagQuery with no tags, whereas parseQueries drops such lines.
                JSONArray jSONArray2 = jSONObject.has("a") ? jSONObject.getJSONArray("a") : new JSONArray();
                JSONArray jSONArray3 = jSONObject.has("b") ? jSONObject.getJSONArray("b") : new JSONArray();
                TagQuery.fillLowerTags(arrayList2, jSONArray2);
                TagQuery.fillLowerTags(arrayList3, jSONArray3);
                arrayList.add(new TagQuery(arrayList2, arrayList3));
                continue;
            } catch (JSONException jSONException) {
                com.bumptech.glide.f_2.v(jSONException);
                jSONException.printStackTrace();
            }
        }
        return arrayList;
    }

    public static void fillLowerTags(ArrayList arrayList, JSONArray jSONArray) throws JSONException {
        for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
            String string2;
            // Blank entries are skipped, so [" Cat ", ""] adds only "cat".
            if ((string2 = jSONArray.getString(i2).trim().toLowerCase(Locale.ENGLISH)).isEmpty()) continue;
            arrayList.add(string2);
        }
    }

    /**
     * Example: tags [cat, dog] with excluded [mouse] give "cat dog -mouse". Queries are separated
     * by newlines, and the final trim removes only the outer whitespace, so inner lines keep a
     * trailing space that parseQueries trims again.
     */
    public static String joinQueries(ArrayList arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            TagQuery tagQuery = (TagQuery)iterator2.next();
            Iterator iterator3 = tagQuery.tags.iterator();
            while (iterator3.hasNext()) {
                stringBuilder.append((String)iterator3.next()).append(" ");
            }
            Iterator iterator4 = tagQuery.excludedTags.iterator();
            while (iterator4.hasNext()) {
                StringUtils.appendAll(stringBuilder, "-", (String)iterator4.next(), " ");
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString().trim();
    }

    public static ArrayList parseQueries(String string2) {
        ArrayList<TagQuery> arrayList = new ArrayList<TagQuery>();
        // Lines split on "\n" and words on single spaces; empty pieces left by repeated spaces are
        // skipped.
        String[] stringArray = string2.trim().split("\n");
        int n2 = stringArray.length;
        int n3 = 0;
        while (n3 < n2) {
            String[] stringArray2;
            String string3 = stringArray[n3].trim();
            ArrayList<String> arrayList2 = new ArrayList<String>();
            ArrayList<String> arrayList3 = new ArrayList<String>();
            for (String string5 : stringArray2 = string3.split(" ")) {
                String string4;
                if ((string4 = string5.trim().toLowerCase(Locale.ENGLISH)).isEmpty()) continue;
                // A lone "-" has nothing after it, so it is kept as an included tag.
                if (string4.startsWith("-") && string4.length() > 1) {
                    arrayList3.add(string4.substring(1));
                    continue;
                }
                arrayList2.add(string4);
            }
            // Lines without an included tag are dropped even when they list exclusions: "cat
            // -dog\n-mouse" gives one query, [cat] excluding [dog].
            if (!arrayList2.isEmpty()) {
                arrayList.add(new TagQuery(arrayList2, arrayList3));
            }
            ++n3;
        }
        return arrayList;
    }

    /**
     * Writes the same "a"/"b" shape that parseJsonList reads; tags are not lowercased again here.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        JSONArray jSONArray2 = new JSONArray();
        Iterator iterator2 = this.tags.iterator();
        while (iterator2.hasNext()) {
            jSONArray.put((String)iterator2.next());
        }
        Iterator iterator3 = this.excludedTags.iterator();
        while (iterator3.hasNext()) {
            jSONArray2.put((String)iterator3.next());
        }
        jSONObject.put("a", (Object)jSONArray);
        jSONObject.put("b", (Object)jSONArray2);
        return jSONObject;
    }

    public final String toString() {
        ArrayList<TagQuery> arrayList = new ArrayList<TagQuery>();
        arrayList.add(this);
        return TagQuery.joinQueries(arrayList);
    }

    /**
     * Leaves both lists null; they must be set before toJson, toString or joinQueries use this
     * object.
     */
    public TagQuery() {}
}
