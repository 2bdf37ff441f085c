// Stand-in for Glide's Option: a named request option key with a default value.
package d7;

public final class g_2<T> {
    public final String key;
    public final T defaultValue;

    public g_2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> g_2<T> a(String key, T defaultValue) {
        return new g_2<>(key, defaultValue);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && ((g_2<?>) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
