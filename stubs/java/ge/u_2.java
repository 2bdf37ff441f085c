// Stand-in for the library-data JSON helpers: maps each entry of a JSON array or object through a block.
package ge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the block on each JSON object of an array or object's values, keeping only non-null
 * results.
 */
public final class u_2 {
    private u_2() {
    }

    public static List A(JSONArray array, hg.l_2 block) throws JSONException {
        ArrayList out = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = block.invoke(array.getJSONObject(i));
            if (value != null) {
                out.add(value);
            }
        }
        return out;
    }

    public static List B(JSONObject object, hg.l_2 block) throws JSONException {
        ArrayList out = new ArrayList();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            Object value = block.invoke(object.getJSONObject(keys.next()));
            if (value != null) {
                out.add(value);
            }
        }
        return out;
    }
}
