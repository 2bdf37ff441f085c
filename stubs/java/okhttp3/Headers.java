// Stand-in for OkHttp's Headers: an immutable list of header names and values.
package okhttp3;

import httpheaders.HeaderBuilder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Headers {
    private final String[] namesAndValues;

    /**
     * Takes the array with no checks, unlike OkHttp's Headers.of, which rejects null, odd-length
     * or invalid names and values.
     */
    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues.clone();
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    /** A builder holding these headers. */
    public HeaderBuilder d() {
        HeaderBuilder b = new HeaderBuilder();
        b.namesAndValues.addAll(Arrays.asList(namesAndValues));
        return b;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size(); i++) {
            String old = map.get(name(i));
            map.put(name(i), old == null ? value(i) : old + "," + value(i));
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Headers && Arrays.equals(((Headers) o).namesAndValues, namesAndValues);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(namesAndValues);
    }

    @Override
    public String toString() {
        // Prints every value as is, whereas OkHttp redacts sensitive headers such as Authorization
        // and Cookie.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            sb.append(name(i)).append(": ").append(value(i)).append('\n');
        }
        return sb.toString();
    }
}
